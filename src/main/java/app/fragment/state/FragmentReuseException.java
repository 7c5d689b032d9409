package app.fragment.state;

import androidx.fragment.app.h_2;

/**
 * Carries the fragment being reused together with a message naming its previous ID.
 */
public final class FragmentReuseException extends FragmentException {
    public FragmentReuseException(h_2 fragment, String message) {
        super(fragment, message);
    }
}
