// Stand-in for an outside loader's state under a minified name (metadata.MetadataHolder): the
// request it is running.
package metadata

class MetadataHolder {
    @JvmField
    var request: Any? = null
}
