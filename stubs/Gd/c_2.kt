// Stand-in for the minified deserialization context of Kotlin's reflection metadata: what one
// declaration's metadata is read with (the components, its name and type tables, the declaration
// it belongs to, its parent type deserializer and type parameters).
package Gd

class c_2(
    @JvmField val components: Any,
    @JvmField val nameResolver: hg.f_2,
    @JvmField val containingDeclaration: Any,
    @JvmField val typeTable: b7.c_2,
    @JvmField val versionRequirementTable: hg.h_2,
    @JvmField val metadataVersion: hg.a_2,
    @JvmField val containerSource: zg.i_2?,
    @JvmField val parentTypeDeserializer: Any?,
    @JvmField val typeParameters: List<*>,
)
