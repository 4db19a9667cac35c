// Stand-in for the minified name G_2 of androidx.lifecycle.MutableLiveData, as callers both build it
// (G_2()) and accept a J_2 where it is expected: the real class under that name.
package androidx.lifecycle

typealias G_2<T> = MutableLiveData<T>
