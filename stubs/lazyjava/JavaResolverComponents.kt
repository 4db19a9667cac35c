// Stand-in for Kotlin reflection's Java resolver components (JavaResolverComponents) under another
// name: the parts a lazy Java resolver context shares, here its qualifier resolver and its storage.
package lazyjava

import storage.StorageProvider

class JavaResolverComponents(
    val storageManager: StorageProvider,
    val annotationTypeQualifierResolver: QualifierResolver,
)
