// Stand-in for a sign-in SDK's login request under a minified name.
package login

class LoginRequest(@JvmField val applicationId: String, @JvmField val permissions: Set<String>)
