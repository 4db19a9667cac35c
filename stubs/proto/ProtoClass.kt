// Stand-in for Kotlin metadata's class message (ProtoBuf.Class) under another name: its annotations.
package proto

class ProtoClass(val annotations: List<ProtoAnnotation>)
