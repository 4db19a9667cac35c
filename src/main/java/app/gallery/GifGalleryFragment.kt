/*
 * Shows a nested LocalImageFragment set up for images and hands a URI to a GIF processing picker.
 * onCreateView inflates the layout, binds the gallery container and registers a child result
 * listener under "GIF_GALLERY". It then builds MediaPickerArgs with a theme, an image request, a
 * config and a tag, and places the picker in the container. Later, onDialogDismissed passes
 * mediaUri, if set, to mediaPicker.processGif after pointing the picker's callback at this
 * fragment.
 */
package app.gallery

import com.galdafen.droid.gifmaker.R
import actions.FragmentAction
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import app.fragment.BaseFragment
import callback.ContainerHolder
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.google.android.gms.internal.measurement.D1_2
import com.google.firebase.messaging.p_2
import app.viewbinding.ItemFpsBinding
import app.obdelia.DialogCallback
import lambdas.ArgsAction
import picker.config.PickerConfigBuilder
import processing.VideoPicker as MediaPicker
import app.picker2.LocalImageFragment
import app.picker.parcel.MediaRequestBuilder
import picker.MediaPickerArgs
import setup.BuilderAction
import theme.ThemeBuilder
import app.helpers.CommonUtils

class GifGalleryFragment() : BaseFragment(), DialogCallback {
    lateinit var binding: ItemFpsBinding
    /**
     * While null, dismissing the dialog starts no processing.
     */
    var mediaUri: Uri? = null
    val mediaPicker = MediaPicker(null, this, 1)

    override fun onDialogDismissed() {
        mediaUri?.let {
            // The callback is set again on each dismissal, just before processing starts.
            mediaPicker.callback = ContainerHolder(this)
            mediaPicker.processGif(it, null, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gif_gallery, container, false)
        // A layout without gallery_container fails here with the resource name in the message.
        val frame = D1_2.f(R.id.gallery_container, view) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.gallery_container)
            )
        // Lateinit: reading binding before this line throws, and it is read below for the
        // container id and the root view.
        binding = ItemFpsBinding(view as ConstraintLayout, frame, 7)
        // Tied to the view lifecycle, so the listener is dropped when the view is destroyed; its
        // key is the same string as args.tag.
        childFragmentManager.setFragmentResultListener("GIF_GALLERY", viewLifecycleOwner, p_2(2, this))

        val args = MediaPickerArgs()
        val themeBuilder = ThemeBuilder()
        FragmentAction(15, this).invoke(themeBuilder)
        // Unset colours fall back to red, white, white and 87% black
        args.theme = MediaTheme(
            themeBuilder.accentColor ?: Color.RED,
            themeBuilder.backgroundColor ?: -1,
            themeBuilder.surfaceColor ?: -1,
            themeBuilder.textColor ?: Color.parseColor("#DE000000")
        )
        val requestBuilder = MediaRequestBuilder(MediaType.IMAGE)
        BuilderAction(14).invoke(requestBuilder)
        args.request = requestBuilder.build()
        val configBuilder = PickerConfigBuilder()
        BuilderAction(15).invoke(configBuilder)
        args.config = configBuilder.build()
        args.tag = "GIF_GALLERY"

        val fragment = LocalImageFragment()
        // Arguments are attached before the commit so the fragment has them when it is created.
        CommonUtils.withArgs(fragment, ArgsAction(14, args))
        childFragmentManager.commit {
            // replace removes any fragment already in the container, so a recreated view does not
            // stack two pickers.
            replace((binding.childView as FrameLayout).id, fragment)
        }
        return binding.rootView as ConstraintLayout
    }
}
