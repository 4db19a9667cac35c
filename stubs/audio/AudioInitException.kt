// Stand-in for Media3's audio sink initialization error under another name: the same class as androidx.media3.exoplayer.audio.AudioSink.InitializationException.
package audio

typealias AudioInitException = androidx.media3.exoplayer.audio.AudioSink.InitializationException
