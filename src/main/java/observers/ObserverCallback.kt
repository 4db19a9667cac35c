package observers

import androidx.lifecycle.Observer

/** Observes a LiveData by handing every value to [onChange]. */
class ObserverCallback(private val onChange: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        onChange(value)
    }
}
