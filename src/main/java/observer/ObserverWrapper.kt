package observer

import androidx.lifecycle.Observer

/**
 * Observes a LiveData by handing every value to [onChange]. [kind] tells apart the places that
 * register one, so two wrappers of the same function are still different observers.
 */
class ObserverWrapper(
    private val onChange: (Any?) -> Any?,
    private val kind: Short
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        onChange(value)
    }

    override fun equals(other: Any?): Boolean =
        other is ObserverWrapper && other.kind == kind && other.onChange == onChange

    override fun hashCode(): Int = 31 * onChange.hashCode() + kind
}
