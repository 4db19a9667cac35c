// Stand-in for Kotlin metadata's annotation message (ProtoBuf.Annotation) under another name: the
// class name index and the arguments, by name index.
package proto

class ProtoAnnotation(val id: Int, val arguments: Map<Int, Any?>)
