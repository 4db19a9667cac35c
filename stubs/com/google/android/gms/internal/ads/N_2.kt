// Stand-in for the ads library's copy of ExtractorInput (the real Media3 interface).
package com.google.android.gms.internal.ads

typealias N_2 = androidx.media3.extractor.ExtractorInput
