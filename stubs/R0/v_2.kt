// Stand-in for the minified Media3 FlacStreamMetadata R0.v (the real class).
package R0

typealias v_2 = androidx.media3.extractor.FlacStreamMetadata
