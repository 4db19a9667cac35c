// Stand-in for Firebase's FirebaseApp (com.google.firebase, not served here) under its minified
// name: an app and its options [c] (b the application id, e the explicit GCM sender id or null);
// [a] checks that the app is usable before a field is read.
package id

class i_2(@JvmField val c: Options) {
    fun a() {
        check(c.b.isNotBlank()) { "ApplicationId must be set." }
    }

    class Options(@JvmField val b: String, @JvmField val e: String?)
}
