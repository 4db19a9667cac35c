package preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerControlView
import app.binding.SimpleMediaPreviewBinding
import app.dialogs.OnClickHandler
import app.request.MediaRequestBuilder
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.fragment.preview.utils.SimpleMediaPreviewViewModel
import com.galdafen.droid.picker.ui.fragment.utils.preview.PreviewInfo
import animation.AnimatorCallbacks as AnimationListenerHolder
import app.util.hide
import app.util.visible
import kotlin.math.hypot

/**
 * Preview of one picked media file over the picker: an image is shown as it is, a video plays in
 * the card and an audio file plays under its thumbnail. The preview opens with a circular reveal
 * from the picked item and closes back into it; a tap on the blurred overlay or back closes it.
 */
class SimpleMediaPreviewFragment : BasePreviewFragment<SimpleMediaPreviewBinding>() {

    val viewModel by lazy { ViewModelProvider(this)[SimpleMediaPreviewViewModel::class.java] }

    /** True while a reveal or its reverse runs. */
    var isAnimating = false

    /** Whether playback ran when the preview started closing. */
    var wasPlaying = false

    private var showsPlayer = false

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleMediaPreviewBinding =
        SimpleMediaPreviewBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: SimpleMediaPreviewBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.overlayView.setOnClickListener(OnClickHandler(binding.overlayView, this, 3))
        binding.videoView.useController = false
        binding.videoView.player = viewModel.player
        binding.playerView.player = viewModel.player
        // The controls showing is what opens the preview when it animates in (only a preview asked for:
        // the controls also show again by themselves).
        binding.playerView.addVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            if (visibility == View.VISIBLE && getMediaFragment()?.previewInfoState != null) showPreview()
        })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (PreviewFragmentLambda.BACK_PRESSED.invoke(this@SimpleMediaPreviewFragment) != true) {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    override fun loadPreview(mediaFile: MediaFile) {
        // A restored preview appears at once; a new one animates in.
        val animate = !isPreviewPending
        val binding = requireBinding()
        wasPlaying = false
        val mimeType = mediaFile.mimeType
        when {
            mimeType.startsWith("video/") -> {
                showsPlayer = true
                binding.previewView.hide(true)
                binding.audioThumbnailImageView.hide(true)
                binding.videoView.visible(false)
                viewModel.prepareVideo(mediaFile, PreviewCallback(this, animate, mediaFile, 0))
            }
            mimeType.startsWith("audio/") -> {
                showsPlayer = true
                binding.previewView.hide(true)
                binding.videoView.hide(true)
                binding.audioThumbnailImageView.visible(false)
                viewModel.prepareAudio(mediaFile)
                MediaRequestBuilder(requireContext()).data(mediaFile.uri)
                    .also(PreviewLoadAction(this, animate, 1))
                    .build()
                    .into(binding.audioThumbnailImageView)
            }
            else -> {
                showsPlayer = false
                binding.audioVideoCardView.hide(true)
                binding.previewView.visible(false)
                MediaRequestBuilder(requireContext()).data(mediaFile.uri)
                    .also(PreviewCallback(this, animate, mediaFile, 2))
                    .build()
                    .into(binding.previewView)
            }
        }
    }

    override fun onPreviewShow(previewContainer: FrameLayout, previewPosition: PreviewInfo.Position?): Boolean {
        val binding = requireBinding()
        // An image has nothing to play, so its controls go away once they opened the preview.
        if (!showsPlayer) binding.playerView.hide()
        if (previewPosition == null || !previewContainer.isAttachedToWindow) {
            binding.overlayView.alpha = 1f
            return false
        }
        binding.overlayView.alpha = 0f
        val radius = hypot(previewContainer.width.toDouble(), previewContainer.height.toDouble()).toFloat()
        val animator = ViewAnimationUtils.createCircularReveal(
            previewContainer,
            previewPosition.itemCenterX.toInt(),
            previewPosition.itemCenterY.toInt(),
            0f,
            radius
        )
        val callbacks = AnimationListenerHolder()
        StartListenerSetter(previewContainer, this).invoke(callbacks)
        callbacks.onEndCallback = { isAnimating = false }
        animator.addListener(callbacks)
        isAnimating = true
        isPreviewPending = false
        animator.start()
        return true
    }

    override fun onPreviewHide(previewContainer: FrameLayout, previewPosition: PreviewInfo.Position?): Boolean {
        wasPlaying = viewModel.isPlayWhenReady()
        if (previewPosition == null || !previewContainer.isAttachedToWindow || !previewContainer.isShown) {
            viewModel.stop()
            wasPlaying = false
            return false
        }
        viewModel.pause()
        val radius = hypot(previewContainer.width.toDouble(), previewContainer.height.toDouble()).toFloat()
        val animator = ViewAnimationUtils.createCircularReveal(
            previewContainer,
            previewPosition.itemCenterX.toInt(),
            previewPosition.itemCenterY.toInt(),
            radius,
            0f
        )
        val callbacks = AnimationListenerHolder()
        EndListenerSetter(previewContainer, this).invoke(callbacks)
        animator.addListener(callbacks)
        isAnimating = true
        animator.start()
        return true
    }
}
