// Stand-in for the renamed WorkManager implementation: androidx.work.impl.WorkManagerImpl.
package app.work

typealias WorkContext = androidx.work.impl.WorkManagerImpl
