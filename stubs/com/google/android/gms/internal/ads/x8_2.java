// Stand-in for a client flag of the Google Mobile Ads SDK (com.google.android.gms.internal.ads,
// not served here) under its minified name: g, whether stored app settings are skipped at start;
// r() reads the flag, which keeps its default as no override source is served.
package com.google.android.gms.internal.ads;

public final class x8_2 {
    public static final x8_2 g = new x8_2("gads:skip_stored_app_settings:enabled", Boolean.FALSE);

    public final String key;
    private final Object defaultValue;

    public x8_2(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object r() {
        return defaultValue;
    }
}
