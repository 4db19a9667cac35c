// Stand-in for Media3's media load data under another name: the same class as androidx.media3.exoplayer.source.MediaLoadData.
package source

typealias LoadData = androidx.media3.exoplayer.source.MediaLoadData
