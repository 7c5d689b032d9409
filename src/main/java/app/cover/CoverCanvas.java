package app.cover;

import app.image.LoadedImage;
import java.util.ArrayList;
import java.util.Date;

public interface CoverCanvas {
    Object addSupplements(ArrayList arrayList, O3.c_2 continuation);

    void setAlternateName(String str);

    void setCaption(String str);

    void setDatePublished(Date date);

    void setDescription(String str);

    void setName(String str);

    void setTeasers(ArrayList arrayList);

    /**
     * Takes an already loaded image, while CoverDetailView takes an image address.
     */
    Object showBackgroundImage(LoadedImage image, CanvasBackgroundContinuation canvasBackgroundContinuation);

    Object showCoverImage(LoadedImage image, CanvasCoverImageContinuation canvasCoverImageContinuation);
}
