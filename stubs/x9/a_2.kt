// Stand-in for the minified name x9.a of Glide's DataSource (where a loaded resource came from):
// the real enum.
package x9

typealias a_2 = com.bumptech.glide.load.DataSource
