/*
 * Base for picker fragments that show a collection list: on creation it finds the nearest
 * MediaPickerFragment ancestor, and when its view binding is created or destroyed it fetches that
 * fragment's collection adapter and hands it to the subclass to attach or detach. The ancestor
 * reference lives from onCreate to onDestroy, so the binding hooks depend on onCreate having run
 * first.
 */
package app.picker.collection2

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.BindingLifecycle
import app.util.AppUtils as Errors
import app.fragment.BindingFragment
import app.picker.adapter.CollectionListAdapter
import app.picker.media.MediaPickerFragment
import com.galdafen.droid.picker.provider.media.MediaCollection

abstract class AbstractCollectionFragment<C : MediaCollection, VB : ViewBinding> : BindingFragment<VB>() {
    var mediaFragment: MediaPickerFragment? = null

    @CallSuper
    override fun onDestroyBinding(viewBinding: VB) {
        BindingLifecycle.onDestroyed(viewBinding)
        // Errors.fail is reached when no picker ancestor was found or that ancestor has no
        // collection adapter.
        val adapter = mediaFragment?.collectionAdapter ?: Errors.fail("No collection list adapter found!", "bcl_file_picker")
        detachAdapter(adapter, viewBinding)
    }

    @CallSuper
    override fun onBindingCreated(viewBinding: VB, savedInstanceState: Bundle?) {
        BindingLifecycle.onCreated(viewBinding)
        val adapter = mediaFragment?.collectionAdapter ?: Errors.fail("No collection list adapter found!", "bcl_file_picker")
        attachAdapter(adapter, viewBinding)
    }

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Walk up the parent chain to the nearest picker fragment.
        var parent: Fragment? = parentFragment
        while (parent != null) {
            if (parent is MediaPickerFragment) {
                break
            }
            parent = parent.parentFragment
        }
        mediaFragment = parent as MediaPickerFragment?
    }

    @CallSuper
    final override fun onDestroy() {
        super.onDestroy()
        // Cleared so this fragment keeps no reference to the picker after it is destroyed.
        mediaFragment = null
    }

    abstract fun attachAdapter(adapter: CollectionListAdapter, viewBinding: VB)
    abstract fun detachAdapter(adapter: CollectionListAdapter, viewBinding: VB)
}
