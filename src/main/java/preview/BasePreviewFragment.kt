/*
 * Base fragment that shows a media preview inside the preview container owned by the nearest
 * ancestor MediaFragmentCore. The preview state (PreviewInfo) lives on that ancestor, and so does
 * the saved state handle. Because of this, onStart can restore an open preview by calling
 * loadPreview once the root view is attached to a window. showPreview and dismissPreview post
 * their work to the root view and run it at once if posting fails. The onPreviewShow and
 * onPreviewHide hooks let a subclass animate the container; when a hook returns false, the base
 * toggles visibility itself. Failures are logged to CrashReporter and end in a dismissal.
 */
package preview

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.SavedStateHandle
import app.binding.RootBinding
import app.crash.CrashReporter
import app.fragment.BindingFragment
import app.util.hide
import app.util.visible
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import com.galdafen.droid.picker.ui.fragment.utils.preview.PreviewInfo

abstract class BasePreviewFragment<VB : RootBinding> : BindingFragment<VB>() {

    /**
     * Set by onStart when it restores a preview. It makes showPreviewNow take the restore branch,
     * and hidePreview clears it.
     */
    var isPreviewPending = false


    final override fun getSavedStateHandle(): SavedStateHandle {

        // Sharing the parent's handle keeps preview state with the media fragment; this fragment's
        // own handle is used only when no such ancestor exists.
        return getMediaFragment()?.getSavedStateHandle() ?: super.getSavedStateHandle()
    }

    fun getMediaFragment(): MediaFragmentCore? {

        var parent = parentFragment

        // Walks up the parent chain until it finds a MediaFragmentCore or runs out of parents; the
        // safe cast then yields null when none was found.
        while (parent != null && parent !is MediaFragmentCore)

            parent = parent.parentFragment

        return parent as? MediaFragmentCore
    }


    fun getPreviewContainer(): FrameLayout {

        // Throws instead of returning null, so a missing parent inside the try blocks below
        // becomes a logged failure.
        return getMediaFragment()?.getBinding()?.previewContainer
                ?: throw IllegalStateException("No parent media fragment found!")
    }


    fun setPreviewInfo(previewInfo: PreviewInfo?) {

        getMediaFragment()?.previewInfoState = previewInfo
    }

    fun isPreviewShowing(): Boolean {

        // Returns false when there is no media fragment or its binding is already gone.
        return getMediaFragment()?.bindingOrNull()?.previewContainer?.isVisible ?: false
    }

    abstract fun loadPreview(mediaFile: MediaFile)

    // Returns true when the subclass animates the container itself.
    open fun onPreviewHide(
        previewContainer: FrameLayout,
        previewPosition: PreviewInfo.Position?
    ): Boolean {

        return false
    }

    // Returns true when the subclass animates the container itself.
    open fun onPreviewShow(
        previewContainer: FrameLayout,
        previewPosition: PreviewInfo.Position?
    ): Boolean {

        return false
    }

    override fun onStart() {
        super.onStart()

        val mediaFragment = getMediaFragment()

        val previewInfo = mediaFragment?.previewInfoState

        // Skips when there is nothing to restore or the container is already visible, so a restart
        // does not reload the preview.
        if (previewInfo == null || isPreviewShowing())
            return

        isPreviewPending = true

        val root = requireBinding().root

        // If the root is not attached yet, loading waits for the first attach; the listener
        // removes itself so the load runs only once.
        if (root.isAttachedToWindow) {

            showPreviewSafely(previewInfo.mediaFile)
        } else {

            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    root.removeOnAttachStateChangeListener(this)
                    
                    showPreviewSafely(previewInfo.mediaFile)
                }

                override fun onViewDetachedFromWindow(v: View) {

                }

            })
        }
    }


    fun dismissPreview() {

        val binding = requireBinding()

        // post returns false when the runnable cannot be queued; hidePreview then runs at once so
        // the dismissal is not lost.
        val posted = binding.root.post {

            hidePreview()
        }

        if (posted.not())
            hidePreview()

    }


    fun showPreview() {

        val binding = requireBinding()

        // Uses the same post-or-run-now pattern as dismissPreview.
        val posted = binding.root.post {

            showPreviewNow()
        }

        if (posted.not())
            showPreviewNow()
    }


    /**
     * Lets the subclass animate the hide, or hides the container itself, then clears PreviewInfo
     * on the parent so a later onStart does not restore it.
     */
    fun hidePreview() {

        try {

            isPreviewPending = false
            val previewContainer = getPreviewContainer()
            val previewPosition = getMediaFragment()?.previewInfoState?.position

            val hasAnimation = onPreviewHide(
                previewContainer = previewContainer,
                previewPosition = previewPosition
            )

            if (hasAnimation.not())
                getPreviewContainer().hide(true)

            setPreviewInfo(null)

        } catch (e: Exception) {

            CrashReporter.logException(
                "Failed to perform dismiss", "bcl_file_picker",
                e
            )

            // Fallback after a failure: a best-effort reset of the flag, the container and
            // PreviewInfo, with any second exception swallowed by runCatching.
            runCatching {

                isPreviewPending = false
                getPreviewContainer().hide(true)
                setPreviewInfo(null)
            }
        }
    }

    fun showPreviewNow() {

        try {

            // Asks the media fragment to clear its children's selection before the preview
            // appears.
            getMediaFragment()?.notifyChildrenSelectionCleared()

            // Restore path: the container is made visible right away, and onPreviewShow gets a
            // null position, its result ignored.
            if (isPreviewPending) {

                getPreviewContainer().visible(false)
                isPreviewPending = false

                onPreviewShow(
                    previewContainer = getPreviewContainer(),
                    previewPosition = null
                )
            } else {

                val previewContainer = getPreviewContainer()
                val previewPosition = getMediaFragment()?.previewInfoState?.position
                val hasAnimation = onPreviewShow(
                    previewContainer = previewContainer,
                    previewPosition = previewPosition
                )

                // Without a subclass animation, the base shows the container and clears the
                // pending flag itself.
                if (hasAnimation.not()) {

                    getPreviewContainer().visible(false)
                    isPreviewPending = false
                }
            }
        } catch (e: Exception) {

            CrashReporter.logException(
                "Failed to perform show preview", "bcl_file_picker",
                e
            )

            // A failed show falls back to dismissal, which also clears PreviewInfo.
            dismissPreview()
        }
    }


    /**
     * Wraps the subclass load so that any exception is logged and the preview is dismissed instead
     * of propagating.
     */
    fun showPreviewSafely(file: MediaFile) {

        try {

            loadPreview(file)
        } catch (e: Exception) {

            CrashReporter.logException(
                "Failed to perform preview", "bcl_file_picker",
                e
            )

            dismissPreview()
        }
    }
}
