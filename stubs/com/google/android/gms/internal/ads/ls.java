// Stand-in for the Google Mobile Ads SDK's click-signal override (com.google.android.gms.internal.ads,
// not served here) under its minified name: a adds the click signals to a clicked url.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public interface ls {
    Uri a(Uri uri, Context context, View view, Activity activity) throws c5_2;
}
