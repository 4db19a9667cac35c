/*
 * Keeps only permission outcomes whose permission is Photos or Videos. One companion instance is
 * shared for filtering sequences.
 */
package app.picker2

import com.galdafen.droid.common.permission.data.Permission.Photos
import com.galdafen.droid.common.permission.data.Permission.Videos
import com.galdafen.droid.common.permission.data.PermissionOutcome

class PhotoOrVideoFilter : Function1<PermissionOutcome, Boolean> {
    override fun invoke(outcome: PermissionOutcome): Boolean {
        // Outcomes for any other permission type are rejected.
        return outcome.permission is Photos || outcome.permission is Videos
    }

    companion object {
        val PHOTO_OR_VIDEO: PhotoOrVideoFilter = PhotoOrVideoFilter()
    }
}
