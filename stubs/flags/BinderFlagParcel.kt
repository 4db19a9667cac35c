// Stand-in for a minified Play services SafeParcelable holding a flag (field 1) and two binders
// (fields 2 and 3); not served here.
package flags

import android.os.IBinder

data class BinderFlagParcel(val layer1: Boolean, val layer2: IBinder?, val layer3: IBinder?)
