// Stand-in for Kotlin reflection's class kind (descriptors.ClassKind) under another name.
package descriptors

enum class DeclarationKind { CLASS, INTERFACE, ENUM_CLASS, ENUM_ENTRY, ANNOTATION_CLASS, OBJECT }
