package app.fragment.state;

import androidx.fragment.app.h_2;

/**
 * Same shape as its siblings: a fragment plus a message, and no extra state.
 */
public final class FragmentTargetException extends FragmentException {
    public FragmentTargetException(h_2 target, String message) {
        super(target, message);
    }
}
