/*
 * Gson type token for a List of Screen, the parse target.
 */
package G1;

import app.screens.Screen;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ScreenListTypeToken extends TypeToken<List<? extends Screen>> {
}
