// Stand-in for the minified Media3 SeekMap R0.D (the real interface).
package R0

typealias D_2 = androidx.media3.extractor.SeekMap
