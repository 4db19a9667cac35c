// Stand-in for the Google Mobile Ads SDK's overlay host (com.google.android.gms.internal.ads, not
// served here) under its minified name: v, the overlay it shows.
package com.google.android.gms.internal.ads;

public final class Td_2 {
    public final Object v;

    public Td_2(Object overlay) {
        this.v = overlay;
    }
}
