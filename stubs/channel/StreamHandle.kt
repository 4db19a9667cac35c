// Stand-in for a platform channel's handle under a minified name (channel.StreamHandle): the
// stream (a stream.Repeater) that replies on it go to.
package channel

class StreamHandle(@JvmField val stream: Any)
