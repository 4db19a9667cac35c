package app.livedata

import androidx.lifecycle.Observer

/**
 * Pairs a LiveData with an observer registered on it.
 */
class LiveDataObserver(
    val data: NonNullLiveData<*>,
    val observer: Observer<*>
)
