// Stand-in for a minified flag of the Google Mobile Ads SDK (com.google.android.gms.internal.ads,
// not served here): a named setting and the value it has when nothing overrides it.
package com.google.android.gms.internal.ads

class W7(@JvmField val key: String, @JvmField val defaultValue: Any)
