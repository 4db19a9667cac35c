package app.livedata

import androidx.lifecycle.Observer

/**
 * Pairs a LiveData with an observer registered on it.
 */
class LiveDataObserver<T : Any>(
    val data: NonNullLiveData<T>,
    val observer: Observer<in T>
)
