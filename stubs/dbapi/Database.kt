// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase under another name: the real type.
package dbapi

typealias Database = androidx.sqlite.db.SupportSQLiteDatabase
