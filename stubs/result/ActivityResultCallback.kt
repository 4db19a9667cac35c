// Stand-in for androidx.activity.result.ActivityResultCallback under a minified name: the real
// interface.
package result

typealias ActivityResultCallback<O> = androidx.activity.result.ActivityResultCallback<O>
