/*
 * Shows a GIF from the "uri" argument inside the blocker dialog: bindMedia lets the base class set
 * the title, builds a center-cropped image view, starts a Glide load into it with both caches
 * bypassed, and shows progress until onImageReady hides it.
 */
package app.obdelia

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.adapters.ImageLoadListener
import app.binding.MultiRootBinding
import app.cache.CacheStrategyOption
import app.glide.GlideRequests
import com.bumptech.glide.Glide

class GifImageFragment : InputPickingBlockerFragment() {
	
	private lateinit var gifUri: Uri
	
	private lateinit var imageView: AppCompatImageView
	
	/**
	 * Clears the Glide request on the view so a load still in flight is cancelled along with the
	 * view.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		(Glide.with(imageView) as GlideRequests).clear(imageView)
	}
	
	override fun createMediaView(): View {
		return imageView
	}
	
	override fun bindMedia(binding: MultiRootBinding) {
		super.bindMedia(binding)
		
		// The !! throws when the argument is absent.
		gifUri = requireArguments().getParcelable<Uri>("uri")!!
		
		// Created here, so createMediaView works only after bindMedia has run.
		imageView = AppCompatImageView(requireContext(), null)
		imageView.scaleType = ImageView.ScaleType.CENTER_CROP
		
		(Glide.with(imageView) as GlideRequests).`as`(Drawable::class.java)
			.diskCacheStrategy(CacheStrategyOption.NONE)
			.skipMemoryCache(true)
			.load(gifUri)
			.listener(ImageLoadListener<Drawable>(2, this))
			.into(imageView)
		
		showProgress()
	}
	
	/** Called by ImageLoadListener once the GIF is ready: the progress indicator is hidden. */
	fun onImageReady() {
		hideProgress()
	}
}
