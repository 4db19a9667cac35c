// Stand-in for an outside auth library's token under a minified name (app.token.AuthToken): the
// token and when it expires.
package app.token

class AuthToken(@JvmField val token: String, @JvmField val expiresAtMillis: Long)
