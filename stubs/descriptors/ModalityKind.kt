// Stand-in for Kotlin reflection's modality (descriptors.Modality) under another name.
package descriptors

enum class ModalityKind { FINAL, SEALED, OPEN, ABSTRACT }
