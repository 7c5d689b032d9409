package app.fragment.state;

import androidx.fragment.app.h_2;

/**
 * Same shape as its siblings: a fragment plus a message, and no extra state.
 */
public final class FragmentPendingException extends FragmentException {
    public FragmentPendingException(h_2 pending, String message) {
        super(pending, message);
    }
}
