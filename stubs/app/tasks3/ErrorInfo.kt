// Stand-in for the consent SDK's minified error holder: a code and message built into a FormError.
package app.tasks3

class ErrorInfo(private val code: Int, private val message: String) {
    fun build(): FormError = FormError(code, message)
}
