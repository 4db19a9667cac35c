// Stand-in for Media3's media source event listener under another name: the same class as androidx.media3.exoplayer.source.MediaSourceEventListener.
package source

typealias SourceEventListener = androidx.media3.exoplayer.source.MediaSourceEventListener
