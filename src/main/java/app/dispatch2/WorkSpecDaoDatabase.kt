package app.dispatch2

import androidx.room.RoomDatabase
import androidx.work.impl.model.WorkSpecDao

/** The Room database a generated WorkSpecDao runs its queries on. */
internal val WorkSpecDao.database: RoomDatabase
    get() {
        val field = javaClass.getDeclaredField("__db")
        field.isAccessible = true
        return field.get(this) as RoomDatabase
    }
