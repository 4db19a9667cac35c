// Stand-in for the ads library's copy of the FLAC seek table: [e] holds the sample number of each seek point.
package com.google.android.gms.internal.ads

class fk(@JvmField val e: LongArray)
