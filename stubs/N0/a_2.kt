// Stand-in for the minified Media3 FlacStreamMetadata N0.a (the real class).
package N0

typealias a_2 = androidx.media3.extractor.FlacStreamMetadata
