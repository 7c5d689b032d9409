package app.fragment.state;

import androidx.fragment.app.h_2;

/**
 * Same shape as its siblings: a fragment plus a message, and no extra state.
 */
public final class FragmentNestingException extends FragmentException {
    public FragmentNestingException(h_2 nested, String message) {
        super(nested, message);
    }
}
