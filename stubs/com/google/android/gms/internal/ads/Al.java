// Stand-in for the Google Mobile Ads SDK's ad response (com.google.android.gms.internal.ads, not
// served here) under its minified name: the response's settings JSON.
package com.google.android.gms.internal.ads;

public final class Al {
    public final String settingsJson;

    public Al(String settingsJson) {
        this.settingsJson = settingsJson;
    }
}
