package mediapicker

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import com.galdafen.droid.picker.ui.fragment.collection.data.CollectionState

/**
 * A picker core that shows one collection in [pickerView] and registers itself with the top-most
 * core under its collection key while its view exists, so the core can hide its collection (for
 * example before a camera capture).
 */
abstract class MediaPickerFragment : MediaFragmentCore() {
    /** The view showing the collection; slid in and out by the selection sheet animation. */
    abstract val pickerView: View

    /** The key of this picker's collection, under which its state is kept. */
    abstract fun getCollectionKey(): String

    fun getCollectionState(): CollectionState? = getCollectionStateLiveData(getCollectionKey()).value

    /** Marks the collection visible or hidden, keeping the collection it shows. */
    fun setCollectionVisible(visible: Boolean) {
        val liveData = getCollectionStateLiveData(getCollectionKey()) as MutableLiveData<CollectionState>
        val collection = liveData.value?.collection
        liveData.value = if (visible) CollectionState.Visible(collection) else CollectionState.Hidden(collection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerFragment(this)
    }

    override fun onDestroyView() {
        unregisterFragment(this)
        super.onDestroyView()
    }
}
