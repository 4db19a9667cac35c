// Stand-in for an outside auth library's holder under a minified name (app.auth.model.MetadataHolder):
// a value that a background load fills in for a waiting thread.
package app.auth.model

class MetadataHolder {
    @Volatile
    @JvmField
    var value: String? = null
}
