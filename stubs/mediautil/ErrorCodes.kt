// Stand-in for Media3's error-code helpers (androidx.media3.common.util.Util) under another name:
// the player error code of a platform DRM diagnostic string or of a MediaDrm error code.
package mediautil

import androidx.media3.common.util.Util

object ErrorCodes {
    @JvmStatic
    fun fromDiagnostics(diagnosticsInfo: String?): Int = Util.getErrorCodeFromPlatformDiagnosticsInfo(diagnosticsInfo)

    @JvmStatic
    fun forDrmError(mediaDrmErrorCode: Int): Int = Util.getErrorCodeForMediaDrmErrorCode(mediaDrmErrorCode)
}
