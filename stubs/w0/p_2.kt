// Stand-in for the minified Media3 Format w0.p (the real class).
package w0

typealias p_2 = androidx.media3.common.Format
