// Stand-in for Media3's media source event dispatcher under another name: the same class as androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher.
package drm

typealias ListenerTarget = androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher
