// Stand-in for a minified Play services ads SafeParcelable: an intent described by strings
// (fields 2 to 8), an Intent (9), a binder (10) and a flag (11); not served here.
package action

import android.content.Intent
import android.os.IBinder

data class ActionInfo(
    val dataString: String?,
    val dataType: String?,
    val dataUri: String?,
    val dataPackage: String?,
    val dataClass: String?,
    val dataExtra: String?,
    val dataAction: String?,
    val deepLinkIntent: Intent?,
    val deepLinkData: IBinder?,
    val isBulk: Boolean,
) {
    companion object {
        /** Read by kind 27 of the shared creator, the SafeParcel layout of the fields above. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = app.dispatch5.ParcelableFactory(27) as android.os.Parcelable.Creator<ActionInfo>
    }
}
