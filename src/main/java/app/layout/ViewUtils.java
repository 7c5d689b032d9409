/*
 * Helpers for views and errors. isRecoverable sorts errors into network failures that may clear on
 * retry and everything else. applyTextShadow puts the text into a TextView with a
 * PaddedBackgroundSpan and a shadow. compareAndSetField is a retrying compare-and-set on a field
 * updater.
 */
package app.layout;

import app.network.Network;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableString;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ViewUtils {
    /**
     * True only for the listed java.net failures and Network.NetworkException, along with their
     * subclasses. Any other error, including other IOExceptions, gives false.
     */
    public static final boolean isRecoverable(Throwable error) {
        return error instanceof BindException || error instanceof ConnectException
                || error instanceof NoRouteToHostException || error instanceof PortUnreachableException
                || error instanceof SocketTimeoutException || error instanceof UnknownHostException
                || error instanceof UnknownServiceException || error instanceof Network.NetworkException;
    }

    /**
     * The span covers the whole text and uses the view's own paddings and extra line spacing, so
     * it should be called after the padding is set. The shadow radius is the largest padding, but
     * at least 25. Paddings 8, 4, 8, 40 give 40, and paddings all 10 give 25.
     */
    public static final void applyTextShadow(TextView view, CharSequence text, int backgroundColor) {
        Intrinsics.checkNotNullParameter(text, "value");
        PaddedBackgroundSpan span = new PaddedBackgroundSpan(backgroundColor, view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom(), view.getLineSpacingExtra());
        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(span, 0, styledText.length(), 33);
        view.setText((CharSequence) styledText);
        Iterator paddings = kotlin.collections.ArraysKt.asList(new Integer[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()}).iterator();
        Comparable largest;
        if (!paddings.hasNext()) {
            largest = null;
        } else {
            largest = (Comparable) paddings.next();

            while (paddings.hasNext()) {
                Comparable padding = (Comparable) paddings.next();
                if (largest.compareTo(padding) < 0) {
                    largest = padding;
                }
            }
        }

        Integer maxPadding = (Integer) largest;
        Integer shadowSize = (Integer) CollectionsKt.maxOrNull(kotlin.collections.ArraysKt.asList(new Integer[]{maxPadding != null ? maxPadding.intValue() : 0, 25}));
        view.setShadowLayer(shadowSize != null ? shadowSize.intValue() : 0, 0.0F, 0.0F, 0);
    }

    // Retries the swap for as long as the field still holds the expected value.
    public static boolean compareAndSetField(AtomicReferenceFieldUpdater updater, Object holder, Object expected, Object newValue) {
        while (true) {
            if (updater.compareAndSet(holder, expected, newValue)) {
                return true;
            }

            // Re-reads the field after a failed swap. If it still holds the same reference, it
            // loops and tries again. Comparison is by reference.
            Object current = updater.get(holder);
            if (current != expected && current != expected) {
                return false;
            }
        }
    }

}
