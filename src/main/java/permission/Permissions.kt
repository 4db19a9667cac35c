package permission

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks by name. */
object Permissions {
    /** PackageManager.PERMISSION_GRANTED (0) when [context] holds [permission], otherwise PERMISSION_DENIED. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
