// Stand-in for androidx.activity.result.ActivityResult under a minified name: the real class.
package result

typealias ActivityResult = androidx.activity.result.ActivityResult
