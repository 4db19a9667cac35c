// Stand-in for androidx.lifecycle.MutableLiveData under a minified name: d() reads the value, and
// NonNullLiveData overrides it; everything else is the real MutableLiveData.
package androidx.lifecycle

open class J_2<T> : MutableLiveData<T> {
    constructor(value: T) : super(value)

    /** The current value (LiveData.getValue). */
    open fun d(): T? = value
}
