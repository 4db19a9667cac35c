// Stand-in for androidx.activity.result.ActivityResult under another name: the real class.
package activityresult

typealias ResultData = androidx.activity.result.ActivityResult
