// Stand-in for the ads SDK's string helper under a renamed name: normalize trims a value and
// gives the fallback for a blank one.
package shared;

public final class StringHelper {
    private StringHelper() {
    }

    public static String normalize(String value, String fallback) {
        if (value == null) {
            return fallback;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? fallback : trimmed;
    }
}
