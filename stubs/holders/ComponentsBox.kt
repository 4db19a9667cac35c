// Stand-in for Kotlin reflection's deserialization components (DeserializationComponents) under
// another name: the part read here is the annotation loader.
package holders

class ComponentsBox(val annotationLoader: Any)
