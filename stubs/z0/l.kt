// Stand-in for media3 ListenerSet's ListenerHolder under a minified name (l): the listener (a),
// the event flags gathered for it (b), whether an iteration-finished event is due (c) and whether
// it was released (d).
package z0

class l(@JvmField val a: Any?) {
    @JvmField
    val b = j_2.Flags()

    @JvmField
    var c: Boolean = false

    @JvmField
    var d: Boolean = false
}
