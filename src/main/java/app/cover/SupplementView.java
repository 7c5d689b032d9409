/*
 * View that a supplement binds into: synchronous text and date setters plus a suspending cover
 * image call.
 */
package app.cover;

import java.util.Date;

public interface SupplementView {
    void setAlternateName(String str);

    void setDatePublished(Date date);

    void setDescription(String str);

    void setName(String str);

    Object showCoverImage(CoverImageAddress coverImageAddress, kotlin.coroutines.Continuation continuation);
}
