// Stand-in for an outside loader's state under a minified name (metadata.MetadataHolder): the
// request it is running; [kind] tells which use the holder serves.
package metadata

class MetadataHolder(val kind: Int) {
    @JvmField
    var request: Any? = null
}
