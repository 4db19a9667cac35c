// Stand-in for Play services' binder proxy base under a minified name (Wb.a_2): builds a request
// parcel under the service's interface token (f0) and sends it one way as call [code] (j2).
package Wb

import android.os.IBinder
import android.os.Parcel

abstract class a_2(private val remote: IBinder, private val descriptor: String) {
    fun f0(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun j2(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
