// Stand-in for the minified name r2.ExistingWorkPolicy of WorkManager's androidx.work.ExistingWorkPolicy.
package r2

typealias ExistingWorkPolicy = androidx.work.ExistingWorkPolicy
