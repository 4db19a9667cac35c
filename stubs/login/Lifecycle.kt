// Stand-in for a sign-in SDK's login result code under a minified name.
package login

enum class Lifecycle { SUCCESS, CANCEL, ERROR }
