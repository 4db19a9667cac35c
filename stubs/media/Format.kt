// Stand-in for Media3's media format (androidx.media3.common.Format) under another name.
package media

typealias Format = androidx.media3.common.Format
