/*
 * Factory whose result depends on type: 0 gives the SavedViewModel, 1 an inflated list binding and
 * any other value a new SavedGifAdapter. Callers must cast the Any result.
 */
package app.creategif.load

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.binding.SavedGifListBinding
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import com.galdafen.droid.gifmaker.creategif.saved.SavedViewModel
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase

class SavedGifProvider(
    val fragment: SavedGifFragment,
    val type: Int
) : () -> Any {


    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val fragment = fragment
                val factory = AppViewModelFactory(
                    AppDatabase.getDatabase(
                        fragment.requireContext()
                    ), 0
                )
                // Scoped to the fragment, so repeated calls return the same view model while the
                // fragment lives.
                ViewModelProvider(
                    fragment, factory
                ).get(
                    SavedViewModel::class.java
                )
            }

            1 -> {
                // Inflated without a parent view.
                val binding =
                    SavedGifListBinding.inflate(
                        LayoutInflater.from(fragment.requireContext())
                    )
                binding
            }
            else -> {
                // Each call creates a new adapter.
                SavedGifAdapter(fragment)
            }
        }
    }
}
