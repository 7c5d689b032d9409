package app.fragment.state;

import androidx.fragment.app.h_2;

/**
 * Unchecked, so throwing sites need no declarations; the fragment stays available to handlers.
 */
public abstract class FragmentException extends RuntimeException {
    public final h_2 fragment;

    public FragmentException(h_2 fragment, String msg) {
        super(msg);
        this.fragment = fragment;
    }
}
