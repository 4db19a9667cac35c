package editor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A page of the EditorFragment's pager (trim, crop ratio, fps, rotate, flip). The pager refreshes the
 * page it turns to once the page's view exists, so the page shows the current edit data.
 */
abstract class BaseEditFragment : Fragment() {

    /** True between the page's view being created and destroyed. */
    var isLoaded = false
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoaded = true
    }

    override fun onDestroyView() {
        isLoaded = false
        super.onDestroyView()
    }

    /** Brings the page in step with the edit data, as when the pager turns to it. */
    fun refresh() {
        if (isLoaded) {
            onEditDataChanged()
        }
    }

    /** Redraws what the page shows of the edit data; pages showing none of it keep their view. */
    open fun onEditDataChanged() {
        view?.invalidate()
    }
}
