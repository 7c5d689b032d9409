/*
 * Gson type token for a List of PdfFrame, used for screen frames.
 */
package G1;

import app.pdf.frames.PdfFrame;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ShapeListTypeToken extends TypeToken<List<? extends PdfFrame>> {
}
