// Stand-in for androidx.sqlite.db.SupportSQLiteProgram under a minified name: the program that a
// query binds its arguments to. Hands on to the real interface.
package app.query2

typealias f_2 = androidx.sqlite.db.SupportSQLiteProgram
