/*
 * Hosts the media picker screen: it inflates the binding, puts a single non-swipeable tab into the
 * pager and keeps the header title in step with that tab's collection state. Its host context must
 * implement FileSelectionAction, which is captured on attach and released on detach. Each
 * selection result is forwarded to the host activity through a reset task, at most once per second
 * across all instances, because the last-run time lives in VideoUtils.
 */
package app.picker3

import com.galdafen.droid.gifmaker.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MediaPickerBinding
import color.ColorResolver
import app.dispatch2.ClickActionListener
import app.factory.BindingMediaFragment
import app.media2.VideoUtils
import app.resources.SourceResetObserver
import app.viewmodel.ViewModelFactory
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.data.theme.MediaTheme
import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.u1_2

class MediaPickerFragment : BindingMediaFragment<MediaPickerBinding>() {
    /**
     * Non-null only between onAttach and onDetach; the selection callback skips its work while it
     * is null.
     */
    var listener: FileSelectionAction? = null

    val pickerData by lazy(ViewModelFactory(29, this))

    companion object {
        const val DEFAULT_TAB_INDEX = 0
        const val EXTRA_PICKER = "extra_picker"
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): MediaPickerBinding {
        return MediaPickerBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindingCreated(viewBinding: MediaPickerBinding, savedInstanceState: Bundle?) {
        d_2.v(viewBinding)
        viewBinding.backButton.setOnClickListener(ClickActionListener(21, this))
        viewBinding.pager.apply {
            // Swiping is off, so the pager moves only when code changes it.
            isUserInputEnabled = false
            adapter = TabPagerAdapter(this@MediaPickerFragment)
        }
        // Must equal the tab tag used in TabPagerAdapter, or the title would follow a different
        // collection state.
        val collectionTabFragmentTag = "simple_local_media_collection_tab_fragment"
        u1_2.R(
            getCollectionStateLiveData(collectionTabFragmentTag), viewLifecycleOwner,
            CollectionTitleBinder(viewBinding)
        )
    }

    override fun getDefaultMediaTheme(): MediaTheme {
        return MediaTheme(
            ColorResolver.getColor(resources, R.color.accentColor),
            Color.WHITE,
            ColorResolver.getColor(resources, R.color.media_picker_surface),
            Color.WHITE
        )
    }

    override fun createSelectionFragment(): MediaSelectionFragment<*> {
        return FrameLabelFormatter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement FileSelectionAction.
        this.listener = context as FileSelectionAction
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun notifySelectionResultList(
        mediaFileList: List<MediaFile>,
        bundle: Bundle?
    ) {
        super.notifySelectionResultList(mediaFileList, bundle)
        listener?.run {
            // Casts the listener to FilePickerActivity, so any other FileSelectionAction host
            // throws here.
            val task = SourceResetObserver(3, this as FilePickerActivity, mediaFileList)
            // Ignore selections arriving within a second of the previous one
            val currentTime = System.currentTimeMillis()
            // Example: a call at 5000 ms runs the task, and one at 5800 ms is dropped without
            // updating the time. One at 6001 ms runs, since 1001 exceeds 1000, while a gap of
            // exactly 1000 ms is dropped.
            if (VideoUtils.lastSavedTime == null) {
                VideoUtils.lastSavedTime = currentTime
                task.invoke()
            } else {
                if (currentTime - VideoUtils.lastSavedTime!! > 1000L) {
                    VideoUtils.lastSavedTime = currentTime
                    task.invoke()
                }
            }
        }

    }
}
