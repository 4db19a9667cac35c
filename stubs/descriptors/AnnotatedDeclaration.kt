// Stand-in for Kotlin reflection's annotated Java declaration (JavaAnnotationOwner) under another name.
package descriptors

import annotated.AnnotatedBase

interface AnnotatedDeclaration : AnnotatedBase
