// Stand-in for the ads library's copy of FlacSeekTableSeekMap, handing on to the real Media3 class; the
// last argument is the minified constructor's unused tag.
package com.google.android.gms.internal.ads

import androidx.media3.extractor.FlacSeekTableSeekMap
import androidx.media3.extractor.FlacStreamMetadata

class Q(metadata: FlacStreamMetadata, firstFrameOffset: Long, @Suppress("UNUSED_PARAMETER") tag: Int) :
    X_2 by FlacSeekTableSeekMap(metadata, firstFrameOffset)
