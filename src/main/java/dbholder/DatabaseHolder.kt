package dbholder

import dbapi.Database

/** Keeps the database that was opened last, null before it is opened. */
interface DatabaseHolder {
    var database: Database?
}
