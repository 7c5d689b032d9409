/*
 * Fragment violation whose subject is the pending fragment passed in.
 */
package app.fragment.state;

import androidx.fragment.app.Fragment;

public final class FragmentPendingException extends FragmentException {
    public FragmentPendingException(Fragment pending, String message) {
        super(pending, message);
    }
}
