/*
 * Builds one PdfFrame from a JSON object with "href", "shape" and, for rectangles, "coords". The
 * href becomes an Article through Article.Creator.fromHref. A shape other than "rectangle" gives
 * an UNKNOWN frame with no coordinates. A rectangle has its comma-separated coords parsed into
 * floats in order. Checked parse errors leave unchecked through sneakyThrow.
 */
package G1;

import app.issue.refs.Article;

import app.pdf.frames.PdfFrame;

import kotlin.collections.EmptyList;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShapeJsonDeserializer implements JsonDeserializer {

    public static final ShapeJsonDeserializer INSTANCE = new ShapeJsonDeserializer();

    private ShapeJsonDeserializer() {
    }

    @Override // j3.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(context, "context");
            JsonObject jsonObject = json.getAsJsonObject();

            Article.CREATOR.getClass();
            JsonElement hrefElement = jsonObject.get("href");
            // href and shape are both required, and a missing key throws.
            Intrinsics.checkNotNull(hrefElement);
            String href = hrefElement.getAsString();
            Intrinsics.checkNotNullExpressionValue(href, "getAsString(...)");
            Article article = Article.Creator.fromHref(href);

            JsonElement shapeElement = jsonObject.get("shape");
            Intrinsics.checkNotNull(shapeElement);
            String shape = shapeElement.getAsString();
            Intrinsics.checkNotNullExpressionValue(shape, "getAsString(...)");

            // The comparison is exact and case-sensitive, so a shape of "Rectangle" is treated as
            // unknown.
            if (!shape.equals("rectangle")) {
                return new PdfFrame(new float[0], PdfFrame.Shape.UNKNOWN, article);
            }

            // coords is read only for rectangles and must be present.
            String coordsString = jsonObject.get("coords").getAsString();
            Intrinsics.checkNotNull(coordsString);
            Pattern patternCompile = Pattern.compile(",");
            Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");

            List parts;

            CharSequence coordsStringParent = coordsString;
            Matcher matcher = patternCompile.matcher(coordsStringParent);
            // Splits on every comma and keeps empty pieces. With no comma, the whole string is the
            // single part. Example: "1,2,,3," gives ["1", "2", "", "3", ""].
            if (matcher.find()) {
                ArrayList arrayList = new ArrayList(10);
                int i = 0;
                do {
                    arrayList.add(coordsStringParent.subSequence(i, matcher.start()).toString());
                    i = matcher.end();
                } while (matcher.find());
                arrayList.add(coordsStringParent.subSequence(i, coordsStringParent.length()).toString());
                parts = arrayList;
            } else {
                parts = kotlin.collections.CollectionsKt.listOf(coordsString.toString());
            }

            // Drop trailing empty entries
            Collection coordsList;
            trimTrailing: {
                if (!parts.isEmpty()) {
                    ListIterator listIterator = parts.listIterator(parts.size());
                    while (listIterator.hasPrevious()) {
                        if (((String) listIterator.previous()).length() != 0) {
                            // nextIndex()+1 counts the parts up to and including the last
                            // non-empty one. The example above becomes ["1", "2", "", "3"], and
                            // interior empty pieces stay.
                            coordsList = kotlin.collections.CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                            break trimTrailing;
                        }
                    }
                }
                // Reached when every part is empty, for example an empty coords string, which
                // gives a rectangle with zero coordinates.
                coordsList = EmptyList.INSTANCE;
            }

            String[] coordinates = (String[]) coordsList.toArray(new String[0]);
            // Locale.US fixes the decimal separator as a dot, so "12.5" parses the same way on any
            // device locale. parse throws ParseException for a piece that does not start with a
            // number.
            NumberFormat decimalFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
            ArrayList list = new ArrayList(coordinates.length);
            for (String coord : coordinates) {
                Number parsed = decimalFormat.parse(coord);
                Intrinsics.checkNotNull(parsed);
                list.add(Float.valueOf(parsed.floatValue()));
            }
            // Copies the boxed floats into a primitive array in the same order they appeared in
            // coords.
            float[] values = new float[list.size()];
            int i2 = 0;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                values[i2] = ((Number) it.next()).floatValue();
                i2++;
            }
            return new PdfFrame(values, PdfFrame.Shape.RECTANGLE, article);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
