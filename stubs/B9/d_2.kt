// Stand-in for a minified holder of the application context [a] with its flags byte.
package B9

import android.content.Context

class d_2(@JvmField val a: Context, @JvmField val flags: Byte)
