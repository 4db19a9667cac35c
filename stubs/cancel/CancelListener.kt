// Stand-in for a minified cancel callback of a progress dialog.
package cancel

fun interface CancelListener {
    fun onCancel()
}
