// Stand-ins for WorkManager's Operation and its failure state under minified names (app.work.*):
// the real classes.
package app.work

typealias TracedOperation = androidx.work.Operation

typealias OperationFailure = androidx.work.Operation.State.FAILURE
