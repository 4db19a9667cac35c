// Stand-in for the minified LiveData observe helper (beside u1_2.R in the minified measurement
// package): observes this LiveData for [owner]'s lifetime and hands each value to [observer].
package com.google.android.gms.internal.measurement

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, observer: (T) -> Unit): Observer<T> =
    u1_2.R(this, owner, observer)
