// Stand-in for media3's constants class androidx.media3.common.C under a minified name: hands on to
// its DRM scheme UUIDs (EMPTY_UUID is C.UUID_NIL, the all-zero UUID).
package media

import androidx.media3.common.C
import java.util.UUID

object MediaConstants {
    @JvmField
    val EMPTY_UUID: UUID = C.UUID_NIL

    @JvmField
    val CLEARKEY_UUID: UUID = C.CLEARKEY_UUID

    @JvmField
    val WIDEVINE_UUID: UUID = C.WIDEVINE_UUID

    @JvmField
    val PLAYREADY_UUID: UUID = C.PLAYREADY_UUID
}
