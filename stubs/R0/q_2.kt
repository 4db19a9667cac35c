// Stand-in for the minified Media3 ExtractorInput R0.q (the real interface).
package R0

typealias q_2 = androidx.media3.extractor.ExtractorInput
