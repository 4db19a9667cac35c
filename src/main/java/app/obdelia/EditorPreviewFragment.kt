/*
 * Shows a dialog whose body previews the current editor state. bindMedia fills the title, content
 * and footer rows with fixed texts, colors and icons, then inflates a player layout and wraps it
 * in a MultiLayoutBinding. It hands a PlayerFrameSink, the player view and the sticker view to an
 * EditorPresenter together with the activity-scoped EditorViewModel. Afterwards, onPause and
 * onResume pause and resume both the sink and the player view, and onDestroyView releases the sink
 * and clears the presenter. Every member that reads _binding, imagePlayer or editorDataObserver
 * needs bindMedia to have run first, or the lateinit access throws.
 */
package app.obdelia

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.MultiLayoutBinding
import app.binding.MultiRootBinding
import color.ColorResolver
import app.editor.presenter.EditorPresenter
import app.media2.VideoUtils
import app.playback.PlayerFrameSink
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.customView.SizeChangeCallbackConstraintLayout
import com.galdafen.droid.gifmaker.editPage.EditorViewModel
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView
import com.galdafen.droid.sticker.StickerView
import com.google.android.gms.internal.measurement.D1_2

class EditorPreviewFragment : BillingDialogFragment() {
	
	/**
	 * Scoped to the activity, so this dialog gets the same EditorViewModel instance as any other
	 * fragment of that activity that requests it.
	 */
	private val viewModel: EditorViewModel by lazy {
		ViewModelProvider(requireActivity())[EditorViewModel::class.java]
	}
	
	/** Lifecycle component that controls the GIF/sticker preview playback. */
	private lateinit var imagePlayer: PlayerFrameSink
	
	/** Wires the preview views ([ImagePlayerView] + [StickerView]) to the view model. */
	private lateinit var editorDataObserver: EditorPresenter
	
	/** Hosts the preview views. */
	private lateinit var _binding: MultiLayoutBinding
	
	/** Whether the sheet dismisses itself when the activity is recreated. */
	private var dismissOnRecreation: Boolean = false
	
	override fun shouldDismissOnRecreate(): Boolean = dismissOnRecreation
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Missing arguments or a missing key both leave the flag false; shouldDismissOnRecreate
		// returns this value.
		dismissOnRecreation = arguments?.getBoolean("dismissOnRecreation") == true
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		
		imagePlayer.release()
		editorDataObserver.clear()
	}
	
	override fun onPause() {
		super.onPause()
		
		imagePlayer.pause()
		(_binding.firstView as ImagePlayerView).pause()
	}
	
	override fun onResume() {
		super.onResume()
		
		imagePlayer.play()
		(_binding.firstView as ImagePlayerView).resume()
	}
	
	
	override fun createMediaView(): View {
		// Returns the inflated player layout root; reading _binding throws if bindMedia has not
		// assigned it yet.
		return _binding.group as SizeChangeCallbackConstraintLayout
	}
	
	override fun isBillingActive(): Boolean {
		// Unlike InputPickingBlockerFragment, this dialog reports billing as inactive.
		return false
	}
	
	override fun bindMedia(binding: MultiRootBinding) {
		
		(binding.titleView as AppCompatTextView).apply {
			text = getString(R.string.attention_required)
			setTextColor(VideoUtils.getResDimension(requireContext(), R.color.fontRed))
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
		}
		
		(binding.contentView as MultiLayoutBinding).apply {
			val title = thirdView as AppCompatTextView
			title.text = getString(R.string.click_to_resume_editing)
			val subtitle = firstView as AppCompatTextView
			subtitle.text = getString(R.string.items_edited_greater_than_0)
			(secondView as AppCompatImageView).setImageResource(R.drawable.ic_progress)
			
			title.setTextColor(ColorResolver.resolve(resources, R.color.fontGreen))
			subtitle.setTextColor(ColorResolver.resolve(resources, R.color.fontGreen))
			(group as ConstraintLayout).background = VideoUtils.getDrawable(requireContext(), R.drawable.bkg_dialog_body_green)
		}
		
		(binding.footerView as MultiLayoutBinding).apply {
			val title = thirdView as AppCompatTextView
			title.text = getString(R.string.reset_editing)
			(secondView as AppCompatImageView).setImageResource(R.drawable.ic_double_arrow)
			
			title.setTextColor(ColorResolver.resolve(resources, R.color.fontRed))
			val subtitle = firstView as AppCompatTextView
			subtitle.setTextColor(ColorResolver.resolve(resources, R.color.fontRed))
			(group as ConstraintLayout).background = VideoUtils.getDrawable(requireContext(), R.drawable.bkg_dialog_body_card)
			
			// Hide the footer subtitle on this screen
			subtitle.visibility = View.GONE
		}
		
		// Inflated with no parent; the root is later cast to SizeChangeCallbackConstraintLayout,
		// so the layout's root must be of that type.
		val media = LayoutInflater.from(requireContext()).inflate(R.layout.popup_editor_player_view, null, false)
		// missingViewId always holds the ID of the lookup being attempted, so the exception at the
		// end names the view whose lookup returned null; if the player is found but the sticker is
		// not, it reports R.id.stickerView.
		var missingViewId = R.id.playerView
		val playerView = D1_2.f(R.id.playerView, media) as ImagePlayerView?
		if (playerView != null) {
			val root = media as SizeChangeCallbackConstraintLayout
			missingViewId = R.id.stickerView
			val stickerView = D1_2.f(R.id.stickerView, media) as StickerView?
			if (stickerView != null) {
				// The casts below rely on this order: firstView is the player, secondView and
				// group are the root, and thirdView is the sticker view.
				_binding = MultiLayoutBinding(root, playerView, root, stickerView, 10)
				
				imagePlayer = PlayerFrameSink()
				// Prepared before the player view is attached as its imageView and before the
				// presenter receives it.
				imagePlayer.prepare()
				val previewPlayer = _binding.firstView as ImagePlayerView
				imagePlayer.imageView = previewPlayer
				// Gestures are turned off on both sticker views, the one held by the player and
				// the one bound as thirdView.
				previewPlayer.stickerView.setGestureEnabled(false)
				
				(_binding.thirdView as StickerView).setGestureEnabled(false)
				
				// Bind player + views to the editor data of this host.
				editorDataObserver = EditorPresenter(
					requireContext(),
					this,
					viewModel,
					imagePlayer,
					_binding.secondView as SizeChangeCallbackConstraintLayout,
					_binding.firstView as ImagePlayerView,
					_binding.thirdView as StickerView,
					false
				)
				
				// Started right after construction, before the container is hidden and faded in.
				editorDataObserver.onStart()
				
				showProgress()
				
				// Reveal the preview container once it has been laid out.
				(_binding.secondView as SizeChangeCallbackConstraintLayout).apply {
					visibility = View.INVISIBLE
					
					// Runs on a later main-thread pass; alpha is animated to 1 over 300 ms and
					// visibility is switched back to VISIBLE in the same callback, so the
					// container becomes visible while the animation runs.
					post {
						animate().apply {
							alpha(1f)
							duration = 300L
							start()
						}
						visibility = View.VISIBLE
					}
				}
				// The successful path ends here; falling through means one of the two lookups
				// returned null.
				return
			}
		}
		// getResourceName turns the ID into its full resource name for the message.
		throw NullPointerException("Missing required view with ID: " + media.resources.getResourceName(missingViewId))
	}
}
