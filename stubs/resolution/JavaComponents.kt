// Stand-in for Kotlin reflection's Java resolver components (JavaResolverComponents) under another
// name: the parts every lazy Java declaration shares; only the module, class finder and qualifier
// resolver are read here, the others are handed on as they are.
package resolution

import impl.ModuleEntity
import lazyjava.QualifierResolver
import storage.StorageProvider

class JavaComponents(
    val storageManager: StorageProvider,
    val classFinder: Any?,
    val kotlinClassFinder: Any?,
    val deserializedResolver: Any?,
    val resolverCache: Any?,
    val errorReporter: Any?,
    val fallbackResolverCache: Any?,
    val propertyInitializer: Any?,
    val samResolver: Any?,
    val sourceFactory: Any?,
    val moduleClassResolver: Any?,
    val packagePartProvider: Any?,
    val supertypeLoopChecker: Any?,
    val module: ModuleEntity,
    val reflectionTypes: Any?,
    val qualifierResolver: QualifierResolver,
    val signatureEnhancement: Any?,
    val classesTracker: Any?,
    val settings: Any?,
    val typeChecker: Any?,
    val enhancementState: Any?,
    val moduleResolver: Any?,
)
