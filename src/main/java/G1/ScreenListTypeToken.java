package G1;

import F1.Screen;

import q3.TypeToken;

import java.util.List;

/**
 * Carries the List of Screen type for Gson's generic decoding.
 */
public final class ScreenListTypeToken extends TypeToken<List<? extends Screen>> {
}
