// Stand-in for Glide's ResourceTranscoder under a minified name, without type parameters.
package transcode

import decode.DecodeOptions
import resource.ResourceHandle

interface Transcoder {
    fun transcode(resource: ResourceHandle, options: DecodeOptions): ResourceHandle?
}
