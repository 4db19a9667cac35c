// Stand-in for Kotlin reflection's JVM signature mapper (RuntimeTypeMapper.mapSignature) under
// another name: a function's JVM name and descriptor, such as "plus(II)I".
package reflection

import descriptors.FunctionEntity
import types.RefinableType

object SignatureMapper {
    /** A JVM method signature. */
    class JvmSignature(private val text: String) {
        fun asString(): String = text
        override fun toString(): String = text
    }

    private val primitives = mapOf(
        "kotlin.Boolean" to "Z", "kotlin.Char" to "C", "kotlin.Byte" to "B", "kotlin.Short" to "S",
        "kotlin.Int" to "I", "kotlin.Float" to "F", "kotlin.Long" to "J", "kotlin.Double" to "D",
    )
    private val mapped = mapOf(
        "kotlin.Any" to "java/lang/Object", "kotlin.String" to "java/lang/String", "kotlin.CharSequence" to "java/lang/CharSequence",
        "kotlin.Throwable" to "java/lang/Throwable", "kotlin.Number" to "java/lang/Number",
        "kotlin.collections.List" to "java/util/List", "kotlin.collections.Map" to "java/util/Map",
        "kotlin.collections.Set" to "java/util/Set", "kotlin.collections.Collection" to "java/util/Collection",
    )

    private fun descriptorOf(type: RefinableType?, isReturn: Boolean): String {
        if (type == null) return "V"
        val name = type.classifierFqName.asString()
        if (isReturn && name == "kotlin.Unit") return "V"
        // Unlike the JVM mapping, a nullable primitive gives an L descriptor of its Kotlin name
        // here, such as "Lkotlin/Int;" rather than "Ljava/lang/Integer;", and a nested class is
        // joined with '/' rather than '$'.
        if (!type.isMarkedNullable) primitives[name]?.let { return it }
        return "L" + (mapped[name] ?: name.replace('.', '/')) + ";"
    }

    @JvmStatic
    fun mapSignature(function: FunctionEntity): JvmSignature {
        val name = if (function.name.isSpecial) "<init>" else function.name.asString()
        val parameters = function.valueParameters().joinToString("") { descriptorOf(it, false) }
        val returnType = if (name == "<init>") "V" else descriptorOf(function.returnType, true)
        return JvmSignature("$name($parameters)$returnType")
    }
}
