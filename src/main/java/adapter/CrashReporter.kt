package adapter

/**
 * The base of the insert adapters: Room's adapter that prepares the INSERT of createQuery, binds one
 * entity with bind and steps it, returning the new row id where asked.
 */
typealias CrashReporter = androidx.room.EntityInsertAdapter<Any?>
