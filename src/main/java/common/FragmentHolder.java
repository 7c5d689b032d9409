package common;

import androidx.fragment.app.Fragment;

/** Hands the fragment a result draws on to that result. */
public final class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
