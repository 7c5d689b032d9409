package G1;

import F1.PdfFrame;

import q3.TypeToken;

import java.util.List;

/**
 * Lets Gson decode the frames array into a list of PdfFrame objects.
 */
public final class ShapeListTypeToken extends TypeToken<List<? extends PdfFrame>> {
}
