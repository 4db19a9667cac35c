// Stand-in for WorkManager's constraint controller (BaseConstraintController) under another name: a
// constraint read through its tracker.
package constraints

open class ConstraintController(val tracker: ConstraintTracker)
