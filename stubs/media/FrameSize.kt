// Stand-in for media3's VideoSize (androidx.media3.common.VideoSize) under a minified name: the
// real class.
package media

typealias FrameSize = androidx.media3.common.VideoSize
