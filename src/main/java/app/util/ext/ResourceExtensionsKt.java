/*
 * Small helpers for wrapping an ImageView and for closing a resource while an exception may
 * already be in flight. closeResource suits the end of a use-style block: with no pending cause it
 * closes directly and lets close errors reach the caller, and with a cause it closes through
 * CloseableUtils and records any close error on that cause instead of throwing.
 */
package app.util.ext;

import executors.ExecutorUtils;

import stdlib.ExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

import image.ImageViewWrapper;

public final class ResourceExtensionsKt {
   public static final ImageViewWrapper toImageViewWrapper(ImageView view) {
      // "<this>" is the parameter name reported when view is null.
      Intrinsics.checkNotNullParameter(view, "<this>");
      return new ImageViewWrapper(view);
   }

   public static final void closeResource(AutoCloseable closeable, Throwable cause) throws Exception {

      // A null closeable does nothing, whether or not a cause is pending.
      if (closeable != null) {
         // With no pending failure, an exception from close() propagates to the caller.
         if (cause == null) {
            if (closeable instanceof AutoCloseable) {
               closeable.close();
            } else if (closeable instanceof ExecutorService) {
               ExecutorUtils.close((ExecutorService)closeable);
            } else if (closeable instanceof TypedArray) {
               ((TypedArray)closeable).recycle();
            } else if (closeable instanceof MediaMetadataRetriever) {
               ((MediaMetadataRetriever)closeable).release();
            } else if (closeable instanceof MediaDrm) {
               ((MediaDrm)closeable).release();
            } else if (closeable instanceof DrmManagerClient) {
               ((DrmManagerClient)closeable).release();
            } else if (closeable instanceof ContentProviderClient) {
               ((ContentProviderClient)closeable).release();
            } else {
               throw new IllegalArgumentException();
            }
         } else {
            // A failure while closing is attached to the original cause.
            try {
               CloseableUtils.close(closeable);
            } catch (Throwable suppressed) {
               ExceptionsKt.addSuppressed(cause, suppressed);
            }
         }
      }
   }
}
