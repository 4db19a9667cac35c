// Stand-in for the minified Media3 FlacSeekTableSeekMap R0.u: the seek map of a FLAC stream's seek table,
// handing on to the real FlacSeekTableSeekMap; the last argument is the minified constructor's unused tag.
package R0

import androidx.media3.extractor.FlacSeekTableSeekMap
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.SeekMap

class u_2(metadata: FlacStreamMetadata, firstFrameOffset: Long, @Suppress("UNUSED_PARAMETER") tag: Int) :
    SeekMap by FlacSeekTableSeekMap(metadata, firstFrameOffset)
