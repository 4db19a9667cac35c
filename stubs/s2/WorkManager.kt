// Stand-in for the minified name s2.WorkManager of WorkManager's androidx.work.WorkManager.
package s2

typealias WorkManager = androidx.work.WorkManager
