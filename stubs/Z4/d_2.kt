// Stand-in for a minified androidx.profileinstaller interface that its implementers only declare;
// callers only pass it on, so it declares no members.
package Z4

interface d_2
