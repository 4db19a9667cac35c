// Stand-in for Kotlin reflection's ThrowingFlexibleTypeDeserializer under a minified name: flexible
// types are not read from metadata here.
package flexible

class FlexibleTypeDeserializer private constructor() {
    fun create(flexibleId: String): Nothing = throw IllegalArgumentException("This method should not be used: $flexibleId")

    companion object {
        @JvmField
        val INSTANCE = FlexibleTypeDeserializer()
    }
}
