// Stand-in for the minified ad event I3 of the ads SDK (not served here): a named event with its
// parameters.
package com.google.android.gms.internal.ads

class I3_2(@JvmField val name: String, @JvmField val params: Map<String, String>)
