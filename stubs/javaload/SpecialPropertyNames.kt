// Stand-in for Kotlin reflection's built-in properties with other JVM names
// (BuiltinSpecialProperties) under another name: property name to the JVM getter's base name.
package javaload

import names.FqName
import names.Name

object SpecialPropertyNames {
    @JvmField
    val propertyFqNames: Map<FqName, Name> = mapOf(
        "kotlin.Enum.name" to "name",
        "kotlin.Enum.ordinal" to "ordinal",
        "kotlin.collections.Collection.size" to "size",
        "kotlin.collections.Map.size" to "size",
        "kotlin.CharSequence.length" to "length",
        "kotlin.collections.Map.keys" to "keySet",
        "kotlin.collections.Map.values" to "values",
        "kotlin.collections.Map.entries" to "entrySet",
    ).entries.associate { FqName(it.key) to Name.identifier(it.value) }
}
