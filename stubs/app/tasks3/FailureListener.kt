// Stand-in for the consent SDK's minified form-load failure listener.
package app.tasks3

fun interface FailureListener {
    fun onFailure(error: FormError)
}
