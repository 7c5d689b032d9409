/*
 * Fragment violation whose subject is the nested fragment passed in.
 */
package app.fragment.state;

import androidx.fragment.app.Fragment;

public final class FragmentNestingException extends FragmentException {
    public FragmentNestingException(Fragment nested, String message) {
        super(nested, message);
    }
}
