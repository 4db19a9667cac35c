// Stand-in for a minified object pool's item type marker of Glide's request pools. Its
// implementers only declare it, so it declares no members.
package C3

interface a_2
