// Stand-in for Kotlin reflection's BuiltInSerializerProtocol under a minified name: its registry of
// protobuf extensions, by field number.
package builtinsproto

object BuiltInSerializer {
    @JvmField
    val extensionRegistry: MutableMap<Int, String> = HashMap()
}
