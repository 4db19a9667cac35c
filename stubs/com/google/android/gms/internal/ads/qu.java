// Stand-in for the Google Mobile Ads SDK's response reader (com.google.android.gms.internal.ads,
// not served here) under its minified name: e takes the settings of an ad response.
package com.google.android.gms.internal.ads;

public final class qu {
    private qu() {
    }

    public static aB e(Al response) {
        return new aB(response.settingsJson);
    }
}
