package app.obdelia

import wellevex.ui.FrameBitmapUpdater
import app.binding.MultiRootBinding
import app.media3.FpsOption

import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

/**
 * A fragment representing photo slideshow player.
 */
class PhotoSlideshowFragment : InputPickingBlockerFragment() {

    lateinit var imageUris: ArrayList<Uri>
    lateinit var imageView: AppCompatImageView
    internal lateinit var photoPlayer: FrameBitmapUpdater

    override fun createMediaView(): View = imageView

    override fun bindMedia(binding: MultiRootBinding) {
        super.bindMedia(binding)
        // Get image uris from argument bundle
        imageUris = requireArguments().getParcelableArrayList("uris")!!
        // Creating the view
        imageView = AppCompatImageView(requireContext(), null)
        // Adjust the scale type
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Creating the holder
        val player = FrameBitmapUpdater(1, this)
        with (player) {
            setFrameListener(::updatePhoto)
            // At 1 frame per second, each photo stays on screen about 1000 ms.
            frameDelay = with(FpsOption) { 1.0F.fpsToMsec() }
            // One frame per URI, so every index passed to updatePhoto falls inside imageUris.
            setFrameCount(imageUris.size)
            prepare()
        }
        photoPlayer = player
        // Showing the progress indicator
        showProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here rather than in onDestroy, because each view creation builds a new player
        // in bindMedia.
        photoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        photoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        photoPlayer.play()
    }

    /** Told by the frame updater once a frame is on screen: the progress indicator goes away. */
    fun onFrameDisplayed() {
        hideProgress()
    }

    /**
     * idx comes from the frame updater and is bounded by the frame count set in bindMedia.
     */
    private fun updatePhoto(idx: Int) {
        val imageUri = imageUris[idx]
        imageView.setImageURI(imageUri)
    }
}
