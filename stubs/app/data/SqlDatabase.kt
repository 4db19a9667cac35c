// Stand-in for the renamed Room database type of WorkManager's queries: androidx.room.RoomDatabase.
package app.data

typealias SqlDatabase = androidx.room.RoomDatabase
