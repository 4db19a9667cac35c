// Stand-in for Media3's malformed media data error under another name: the same class as androidx.media3.common.ParserException.
package media

typealias MalformedDataException = androidx.media3.common.ParserException
