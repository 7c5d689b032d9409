/*
 * Surface that shows a cover's content. The setters for the text fields and the date return at
 * once, while the calls that show already loaded images or add supplement observers are
 * suspending.
 */
package app.cover;

import app.image.LoadedImage;
import java.util.ArrayList;
import java.util.Date;

public interface CoverCanvas {
    Object addSupplements(ArrayList<CoverObserver> arrayList, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    void setAlternateName(String str);

    void setCaption(String str);

    void setDatePublished(Date date);

    void setDescription(String str);

    void setName(String str);

    void setTeasers(ArrayList<CoverEventSink> arrayList);

    Object showBackgroundImage(LoadedImage image, kotlin.coroutines.Continuation continuation);

    Object showCoverImage(LoadedImage image, kotlin.coroutines.Continuation continuation);
}
