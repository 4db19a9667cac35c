package app.editor.presenter

import androidx.lifecycle.Observer
import com.qonversion.android.sdk.Qonversion

/** Observer shared by several project-level LiveData values; [kind] selects the reaction. */
class ProjectDataObserver<T : Any>(val kind: Int) : Observer<T> {

    /**
     * Kind 0 ignores the value; kind 1 triggers a purchase sync; any other kind casts the value to
     * a List.
     */
    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
            }

            1 -> Qonversion.sharedInstance.syncPurchases()

            else -> (value as List<*>).isEmpty()
        }
    }
}
