// Stand-in for a sign-in SDK's login client under a minified name: holds the pending request and
// hands the result of a login to its listener.
package login

class LoginClient(private val onCompleted: (LoginResult) -> Unit) {
    @JvmField
    var pendingRequest: LoginRequest? = null

    fun complete(result: LoginResult) {
        pendingRequest = null
        onCompleted(result)
    }
}
