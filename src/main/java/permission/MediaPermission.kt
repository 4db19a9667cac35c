package permission

import android.Manifest
import android.os.Build
import com.galdafen.droid.common.permission.data.Permission

/** The runtime permissions that reading local audio needs on this device. */
object MediaPermission {
    /** Audio read access: READ_MEDIA_AUDIO from Android 13 on, storage read before it. */
    @JvmStatic
    fun read(): Permission = Permission.Audios(
        setOf(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE)
    )
}
