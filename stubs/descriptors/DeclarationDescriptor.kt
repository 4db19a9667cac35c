// Stand-in for Kotlin reflection's declaration descriptor (descriptors.DeclarationDescriptor) under
// another name: a declaration with its name, annotations and enclosing declaration.
package descriptors

import annotationsets.AnnotationSet
import names.Name

interface DeclarationDescriptor {
    val name: Name
    val containingDeclaration: DeclarationDescriptor?
    val annotations: AnnotationSet
}
