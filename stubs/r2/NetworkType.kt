// Stand-in for the minified name r2.NetworkType of WorkManager's androidx.work.NetworkType.
package r2

typealias NetworkType = androidx.work.NetworkType
