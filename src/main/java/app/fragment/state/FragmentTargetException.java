/*
 * Fragment violation whose subject is the target fragment passed in.
 */
package app.fragment.state;

import androidx.fragment.app.Fragment;

public final class FragmentTargetException extends FragmentException {
    public FragmentTargetException(Fragment target, String message) {
        super(target, message);
    }
}
