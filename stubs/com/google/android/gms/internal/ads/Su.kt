// Stand-ins for a Play ads SDK service client under minified names (Su, Vu, Ou, Ru, R5): the client
// of the ads cache service, its binder proxy, the key of what it asks for, the request parcel and
// the parcel helper. Play services are not on the device here, so the client never gets a
// service: it stays disconnected and [t] fails as the real client does when not connected.
package com.google.android.gms.internal.ads

import android.content.Context
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable

class Su(
    @JvmField val minApkVersion: Int,
    private val callbacks: Lb.b_2,
    private val failedListener: Lb.c_2,
    private val context: Context,
    private val looper: Looper,
) : Lb.e_2 {
    private var service: IBinder? = null

    override fun g(): Boolean = service != null

    override fun c(): Boolean = false

    override fun e() {
        if (service != null) {
            service = null
            callbacks.f0(1)
        }
    }

    /** The connected service. */
    fun t(): Any = Vu(service ?: throw IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called."))
}

/** The ads cache service's binder proxy. */
class Vu(remote: IBinder) : Wb.a_2(remote, "com.google.android.gms.ads.internal.cache.ICacheService")

/** What a cache request is keyed by. */
class Ou(private val key: String?) {
    fun b(): String? = key
}

/** A cache request: its key and version, written as a SafeParcel. */
class Ru(@JvmField val key: String?, @JvmField val version: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = safeparcel.ParcelWriter.beginObject(dest)
        safeparcel.ParcelWriter.writeString(dest, 1, key)
        safeparcel.ParcelWriter.writeInt(dest, 2, version)
        safeparcel.ParcelWriter.finishObject(dest, start)
    }
}

object R5 {
    /** Writes [value] after a 1, or a 0 for null, as Play services' parcel helper does. */
    @JvmStatic
    fun c(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
