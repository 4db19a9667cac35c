// Stand-in for the minified name r2.Constraints of WorkManager's androidx.work.Constraints.
package r2

typealias Constraints = androidx.work.Constraints
