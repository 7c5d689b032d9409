/*
 * Callbacks that fill one supplement panel: text, date, click data and callback, reset, and a
 * showCoverImage that takes a coroutine continuation.
 */
package app.cover2;

import java.util.Date;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.image.ImageEndpoint;

public interface SupplementCallbacks {
    void reset();

    void setTitle(String title);

    void setCallback(HideSupplementClick callback);

    void setData(ShowSupplementClick data);

    void setDate(Date date);

    void setDescription(String description);

    void setNote(String note);

    Object showCoverImage(ImageEndpoint image, kotlin.coroutines.Continuation continuation);
}
