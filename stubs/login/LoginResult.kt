// Stand-in for a sign-in SDK's login result under a minified name.
package login

import android.os.Bundle

class LoginResult(
    @JvmField val request: LoginRequest?,
    @JvmField val code: Lifecycle,
    @JvmField val extras: Bundle?,
    @JvmField val errorMessage: String?,
    @JvmField val errorCode: String?
)
