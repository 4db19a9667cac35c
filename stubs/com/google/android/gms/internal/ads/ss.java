// Stand-in for the Google Mobile Ads SDK's response queue (com.google.android.gms.internal.ads,
// not served here) under its minified name: a, the queued response settings, newest first.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public final class ss {
    public final ArrayDeque<aB> a = new ArrayDeque<>();
}
