// Stand-in for the Google Mobile Ads SDK's response settings (com.google.android.gms.internal.ads,
// not served here) under its minified name, read from an ad response by qu.e.
package com.google.android.gms.internal.ads;

public final class aB {
    public final String json;

    public aB(String json) {
        this.json = json;
    }
}
