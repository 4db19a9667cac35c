package persistence

/** The Room database a DAO works on. */
typealias DatabaseCore = androidx.room.RoomDatabase
