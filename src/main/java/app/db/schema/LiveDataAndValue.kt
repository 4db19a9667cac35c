/*
 * Pairs a non-null live ScheduleEntry holder with a separate ScheduleEntry value.
 */
package app.db.schema

import app.livedata.NonNullLiveData
import project.ScheduleEntry

class LiveDataAndValue(
    val liveData: NonNullLiveData<ScheduleEntry>,
    val value: ScheduleEntry
)
