// Stand-in for androidx.lifecycle.MutableLiveData under a minified name: d() reads the value and l()
// sets it; everything else is the real MutableLiveData.
package androidx.lifecycle

open class J_2<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** The current value (LiveData.getValue). */
    open fun d(): T? = value

    /** Sets the value on the main thread (LiveData.setValue). */
    fun l(value: T) {
        setValue(value)
    }

    /** Observes the value while [owner] is active (LiveData.observe). */
    fun e(owner: LifecycleOwner, observer: Observer<in T>) {
        observe(owner, observer)
    }

    /** Drops every observer tied to [owner] (LiveData.removeObservers). */
    fun k(owner: LifecycleOwner) {
        removeObservers(owner)
    }

    /** Hands the value to the main thread (LiveData.postValue); callable from any thread. */
    fun i(value: T) {
        postValue(value)
    }
}
