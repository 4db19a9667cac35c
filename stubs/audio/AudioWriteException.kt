// Stand-in for Media3's audio sink write error under another name: the same class as androidx.media3.exoplayer.audio.AudioSink.WriteException.
package audio

typealias AudioWriteException = androidx.media3.exoplayer.audio.AudioSink.WriteException
