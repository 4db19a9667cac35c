package storage

/** The settings a database is opened with: Room's configuration. */
typealias DatabaseConfig = androidx.room.DatabaseConfiguration
