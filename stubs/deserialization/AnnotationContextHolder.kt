// Stand-in for Kotlin reflection's member deserializer (MemberDeserializer) under another name: the
// context it reads declarations in.
package deserialization

class AnnotationContextHolder(val context: DecodingContext)
