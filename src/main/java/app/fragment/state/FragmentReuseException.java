/*
 * Fragment violation whose subject is the fragment being reused.
 */
package app.fragment.state;

import androidx.fragment.app.Fragment;

public final class FragmentReuseException extends FragmentException {
    public FragmentReuseException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
