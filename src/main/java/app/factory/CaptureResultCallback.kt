/*
 * Handles activity results in a media fragment's camera capture flow. Kind 0 receives a
 * permission-result map and, if a capture was saved to run after permission, clears it and starts
 * that capture only when the matching image or video permission is now granted, otherwise showing
 * a denial toast. Other kinds receive the capture success flag and pass it, with the stored
 * captured media, to handleCaptureResult.
 */
package app.factory

import com.galdafen.droid.gifmaker.R
import androidx.activity.result.ActivityResultCallback
import com.galdafen.droid.common.permission.data.PermissionRequests
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import com.galdafen.droid.picker.ui.fragment.utils.capture.CapturedMedia
import errors.throwIllegalState
import permission.checkPermission
import app.toast.ToastHelper

internal class CaptureResultCallback(internal val fragment: MediaFragmentCore, private val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> with(result as Map<String, Boolean>) {
                // Only a parent fragment keeps the pending capture in its saved state handle; a
                // child fragment reaching this path fails.
                val captureAfterPermissionGranted = if (fragment.isChildCore())
                    throwIllegalState(
                        message = "Can not hold captureAfterPermissionGranted if this media fragment is not parent",
                        tag = "bcl_file_picker"
                    )
                else {
                    fragment.getSavedStateHandle()
                        .get<CapturedMedia>("media_fragment_core_saved_key_captured_after_permission_granted")
                }

                if (captureAfterPermissionGranted != null) {
                    // Cleared before the permission check, so the pending capture is used up
                    // whether it is started or refused.
                    fragment.saveCaptureAfterPermission(
                        captureMedia = null
                    )

                    // The map's entries are not read; the permission for the capture type is
                    // checked again.
                    val permission = when (captureAfterPermissionGranted) {
                        is CapturedMedia.Image -> PermissionRequests.imagePermission()
                        is CapturedMedia.Video -> PermissionRequests.videoPermission()
                    }

                    if (fragment.context.checkPermission(permission).isGranted()) {
                        fragment.captureMedia(
                            captureAfterPermissionGranted
                        )
                    } else {
                        ToastHelper.showToast(
                            context = fragment.context, textResId = R.string.picker_camera_permission_denied
                        )
                    }
                }
            }

            // Nothing happens when no captured media is stored; otherwise it is cleared after
            // handling so a repeated result is not processed twice.
            1 -> (result as Boolean).let { success ->
                fragment.getCapturedMedia()?.let { captured ->
                    fragment.handleCaptureResult(
                        isSuccess = success, capturedMedia = captured
                    )
                    fragment.saveCapturedMedia(null)
                }
            }

            else -> (result as Boolean).let { success ->
                fragment.getCapturedMedia()?.let { captured ->
                    fragment.handleCaptureResult(
                        isSuccess = success, capturedMedia = captured
                    )
                    fragment.saveCapturedMedia(null)
                }
            }
        }
    }
}
