// Stand-in for the ads library's copy of FlacStreamMetadata (the real Media3 class does the work).
package com.google.android.gms.internal.ads

typealias OL = androidx.media3.extractor.FlacStreamMetadata
