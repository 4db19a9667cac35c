package app.livedata

import androidx.lifecycle.J_2

/**
 * A LiveData whose value getter never returns null.
 */
class NonNullLiveData<T : Any>(value: T) : J_2<T>(value) {

    /**
     * Throws NullPointerException instead of returning null if the stored value was ever cleared,
     * so callers may rely on a non-null result.
     */
    override fun d(): T {
        val value = super.d()
        return value!!
    }

    /** The stored value; never null, like [d]. */
    override fun getValue(): T = super.getValue()!!

    /** The stored value, which is never null. */
    fun requireValue(): T = getValue()
}
