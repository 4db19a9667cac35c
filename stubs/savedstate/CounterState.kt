// Stand-in for a minified library saved state that keeps one count (savedstate.CounterState); the
// app's multi-type creator (kind 25) restores it.
package savedstate

class CounterState {
    var count: Int = 0
}
