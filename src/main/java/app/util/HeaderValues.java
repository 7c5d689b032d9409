package app.util;

/** Makes a value safe for an HTTP header: only printable ASCII (and tab) is kept. */
public final class HeaderValues {
    private HeaderValues() {
    }

    public static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\t' || (c >= 0x20 && c < 0x7f)) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
