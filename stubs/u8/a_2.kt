// Stand-in for the minified FLAC seek table u8.a: [d] holds the sample number of each seek point.
package u8

class a_2(@JvmField val d: LongArray)
