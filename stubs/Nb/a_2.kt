// Stand-in for a minified Play services binder proxy: the interface descriptor [i] written first in
// each call, and the remote binder [e].
package Nb

import android.os.IBinder

class a_2(@JvmField val e: IBinder, @JvmField val i: String)
