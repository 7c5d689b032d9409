/*
 * Reads typed parcelables from a Bundle with the class-checked overloads: a Screen.WebScreen under
 * key "s" and a PdfFrame list under "arg_frame".
 */
package app.article;

import android.os.Bundle;

import app.pdf.frames.PdfFrame;
import app.screens.Screen;

import java.util.ArrayList;

public final class BundleHelpers {
    public static Object getParcelableState(Bundle bundle) {
        return bundle.getParcelable("s", Screen.WebScreen.class);
    }

    public static ArrayList getParcelableFrameList(Bundle bundle) {
        return bundle.getParcelableArrayList("arg_frame", PdfFrame.class);
    }
}
