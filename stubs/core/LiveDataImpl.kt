// Stand-in for Room's live query (androidx.room.RoomTrackingLiveData) under the name the app gives
// it: it hands on to the live data of Room's own invalidation tracker, which runs [computeFunction]
// again on a Room thread whenever one of [tableNames] changes while it is observed.
package core

import R1.m_2
import androidx.lifecycle.MediatorLiveData
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

class LiveDataImpl<T>(
    database: RoomDatabase,
    container: m_2.LiveDataContainer,
    tableNames: Array<String>,
    computeFunction: Callable<out T>,
) : MediatorLiveData<T>() {
    init {
        val source = container.database.invalidationTracker.createLiveData<T>(tableNames, false, Callable<T?> { computeFunction.call() })
        addSource<T>(source) { value = it }
    }
}
