/*
 * Base for fragment violations, carrying the fragment involved along with the message.
 */
package app.fragment.state;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String msg) {
        super(msg);
        this.fragment = fragment;
    }
}
