// Stand-in for WorkManager's constraint listener (ConstraintListener, whose tracker fields are not
// reachable from outside the library) under another name: told each new state of a constraint.
package constraints

fun interface ConstraintListener {
    fun onConstraintChanged(newValue: Any?)
}
