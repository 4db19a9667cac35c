// Stand-in for datatransport's database function (SQLiteEventStore.Function), not served here.
package eventstore

fun interface DbFunction {
    fun apply(o: Any?): Any?
}
