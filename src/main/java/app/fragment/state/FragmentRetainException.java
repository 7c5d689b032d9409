package app.fragment.state;

import androidx.fragment.app.h_2;

/**
 * Same shape as its siblings: a fragment plus a message, and no extra state.
 */
public final class FragmentRetainException extends FragmentException {
    public FragmentRetainException(h_2 retained, String message) {
        super(retained, message);
    }
}
