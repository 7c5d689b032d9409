package app.cover;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface CoverDetailView {
    Object addSupplements(ArrayList arrayList, M3.e_2 continuation);

    void setAlternateName(String str);

    void setCaption(String str);

    void setDatePublished(Date date);

    void setDescription(String str);

    void setName(String str);

    void setTeasers(List<? extends CoverTeaser> list);

    /**
     * The image calls may suspend; pass COROUTINE_SUSPENDED back unchanged when they do.
     */
    Object showBackgroundImage(CoverImageAddress coverImageAddress, O3.c_2 continuation);

    Object showCoverImage(CoverImageAddress coverImageAddress, O3.c_2 continuation);
}
