package fonts;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The article text sizes the font button cycles through: key is the name the page's setFontSize takes, size is stored in prefs. */
public enum FontSettings {
    Small("small", 85),
    Medium("medium", 100),
    Large("large", 120);

    public static final List<FontSettings> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final String key;
    public final int size;
    public final int index;

    FontSettings(String key, int size) {
        this.key = key;
        this.size = size;
        this.index = ordinal();
    }
}
