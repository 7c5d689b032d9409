/*
 * Fragment violation whose subject is the retained fragment passed in.
 */
package app.fragment.state;

import androidx.fragment.app.Fragment;

public final class FragmentRetainException extends FragmentException {
    public FragmentRetainException(Fragment retained, String message) {
        super(retained, message);
    }
}
