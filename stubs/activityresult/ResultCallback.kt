// Stand-in for androidx.activity.result.ActivityResultCallback under another name, whose single
// method the callers implement as onResult.
package activityresult

import androidx.activity.result.ActivityResultCallback

fun interface ResultCallback<O> : ActivityResultCallback<O> {
    fun onResult(result: O)

    override fun onActivityResult(result: O) {
        onResult(result)
    }
}
