// Stand-in for Kotlin reflection's annotation loader of deserialized declarations
// (AnnotationAndConstantLoader) under another name: annotations read from metadata, as class names
// with their named arguments.
package deserialization

import names.FqName
import names.NameTable
import proto.ProtoAnnotation
import proto.ProtoClass

class AnnotationLoader {
    class LoadedAnnotation(val fqName: FqName, val arguments: Map<String, Any?>)

    fun loadAnnotation(proto: ProtoAnnotation, nameResolver: NameTable): LoadedAnnotation = LoadedAnnotation(
        FqName(nameResolver.getQualifiedClassName(proto.id).replace('/', '.')),
        proto.arguments.entries.associate { nameResolver.getString(it.key) to it.value },
    )

    fun loadClassAnnotations(container: ProtoContainer, proto: ProtoClass): List<LoadedAnnotation> =
        proto.annotations.map { loadAnnotation(it, container.nameResolver) }
}
