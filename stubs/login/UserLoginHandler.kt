// Stand-in for a sign-in SDK's native login handler under a minified name: a login that comes back
// with the user's extras succeeds.
package login

import android.os.Bundle

class UserLoginHandler(client: LoginClient) : LoginHandler(client) {
    fun completeLogin(request: LoginRequest, extras: Bundle) {
        getClient().complete(LoginResult(request, Lifecycle.SUCCESS, extras, null, null))
    }
}
