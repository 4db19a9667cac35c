// Stand-in for a sign-in SDK's login method handler under a minified name.
package login

abstract class LoginHandler(private val client: LoginClient) {
    fun getClient(): LoginClient = client
}
