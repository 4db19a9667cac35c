package pickerui

import androidx.fragment.app.Fragment
import com.galdafen.droid.picker.ui.data.config.MediaListConfig

/**
 * A media list whose items can be selected by key; the selection store keeps the selected keys by
 * their adapter position.
 */
abstract class MediaPickerFragment : Fragment() {
    abstract val config: MediaListConfig

    @JvmField
    var selectionEnabled = true

    private val selectionStore = SelectionStore()

    /** The adapter position of the item with [key], or -1. */
    abstract fun indexOf(key: String): Int

    fun getSelectionStore(): SelectionStore = selectionStore

    class SelectionStore {
        private val keys = LinkedHashMap<String, Int>()

        fun add(index: Int, key: String) {
            keys[key] = index
        }

        fun remove(key: String) {
            keys.remove(key)
        }

        fun count(): Int = keys.size
    }
}
