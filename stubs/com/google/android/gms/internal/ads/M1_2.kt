// Stand-in for the ads library's copy of OggSeeker: reads the seek position (j), builds the seek map (f)
// and starts a seek to a time (a).
package com.google.android.gms.internal.ads

interface M1_2 {
    /** The position to read next as -(position + 2), or -1 when there is nothing to seek to. */
    fun j(input: N_2): Long

    fun f(): X_2

    fun a(timeUs: Long)
}
