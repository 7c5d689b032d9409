/*
 * Receives a cover's fields for display. The text and date setters return at once, while the two
 * image calls take image addresses rather than loaded images and are suspending.
 */
package app.cover;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface CoverDetailView {
    Object addSupplements(ArrayList arrayList, kotlin.coroutines.Continuation continuation);

    void setAlternateName(String str);

    void setCaption(String str);

    void setDatePublished(Date date);

    void setDescription(String str);

    void setName(String str);

    void setTeasers(List<? extends CoverTeaser> list);

    Object showBackgroundImage(CoverImageAddress coverImageAddress, kotlin.coroutines.Continuation continuation);

    Object showCoverImage(CoverImageAddress coverImageAddress, kotlin.coroutines.Continuation continuation);
}
