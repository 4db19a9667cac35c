// Stand-in for Kotlin reflection's TypeAttributeTranslators under a minified name.
package typeattrs

class TypeAttributeTranslators(@JvmField val translators: List<Any>)
