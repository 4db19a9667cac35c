// Stand-in for the minified Media3 OggSeeker m1.d (package-private in Media3): reads the seek position
// (b), builds the seek map (h) and starts a seek to a time (i).
package m1

import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.ExtractorInput

interface d_2 {
    /** The position to read next as -(position + 2), or -1 when there is nothing to seek to. */
    fun b(reader: ExtractorInput): Long

    fun h(): SeekMap

    fun i(timeUs: Long)
}
