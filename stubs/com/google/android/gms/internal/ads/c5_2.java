// Stand-in for the Google Mobile Ads SDK's click-signal failure (com.google.android.gms.internal.ads,
// not served here) under its minified name.
package com.google.android.gms.internal.ads;

public final class c5_2 extends Exception {
    public c5_2(String message) {
        super(message);
    }
}
