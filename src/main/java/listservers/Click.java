package listservers;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Click on a panel's own background: taken here, so it does not fall through to the window behind. */
public final class Click implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;

    public Click(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
