// Stand-in for Kotlin reflection's deserialization context (DeserializationContext), written here for
// the annotation holders: the components and the name table of one class's metadata.
package deserialization

class DecodingContext(val components: Any, val nameResolver: Any)
