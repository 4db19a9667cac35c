// Stand-in for androidx.lifecycle.MutableLiveData under a minified name (I_2), holding any value:
// the real class.
package androidx.lifecycle

open class I_2 : MutableLiveData<Any?>()
