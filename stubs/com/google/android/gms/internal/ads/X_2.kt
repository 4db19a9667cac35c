// Stand-in for the ads library's copy of SeekMap (the real Media3 interface).
package com.google.android.gms.internal.ads

typealias X_2 = androidx.media3.extractor.SeekMap
