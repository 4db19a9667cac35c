// Stand-in for the minified Play services ads holder co as its one caller builds it: the owner it
// belongs to and the flag it was made with.
package com.google.android.gms.internal.ads

class co(@JvmField val owner: Any, @JvmField val flag: Boolean)
