// Stand-in for a minified library class (Firestore's signed-in user, not served here) under another
// name: the user a document cache or mutation queue belongs to; a null uid is the signed-out user.
package app.user

data class UserId(val uid: String?)
