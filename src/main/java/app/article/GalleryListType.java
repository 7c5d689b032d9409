package app.article;

import com.google.gson.reflect.TypeToken;

import gallery.GalleryItem;

import java.lang.reflect.Type;
import java.util.List;

/** The type of the "gallery" list of an openGallery event. */
public final class GalleryListType extends TypeToken<List<GalleryItem>> {
    public final Type type = getType();
}
