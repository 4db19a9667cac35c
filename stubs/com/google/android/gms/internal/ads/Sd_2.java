// Stand-in for the Google Mobile Ads SDK's stored app settings (com.google.android.gms.internal.ads,
// not served here) under its minified name: the settings JSON (e) and when it was last updated (f).
package com.google.android.gms.internal.ads;

public final class Sd_2 {
    public final String e;
    public final long f;

    public Sd_2(String json, long lastUpdateMs) {
        this.e = json;
        this.f = lastUpdateMs;
    }
}
