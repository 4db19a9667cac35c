// Stand-in for Kotlin reflection's type alias constructor (TypeAliasConstructorDescriptorImpl) under
// another name: a constructor of the aliased class called through the alias.
package impl

import annotationsets.AnnotationSet
import descriptors.ModalityKind
import names.Name
import storage.StorageProvider
import types.RefinableType

class AliasConstructor(
    val storageManager: StorageProvider,
    val typeAlias: TypeAliasEntity,
    val underlyingConstructor: ConstructorEntity,
    val original: AliasConstructor?,
    annotations: AnnotationSet,
    kind: Any?,
    val sourceElement: Any?,
) : FunctionEntityBase(Name.special("<init>"), annotations, kind), ConstructorEntity {
    var typeParameters: List<Any?> = emptyList()
        private set
    var modality: ModalityKind = ModalityKind.FINAL
        private set
    var visibility: Any? = null
        private set

    /** Sets the receivers, parameters, return type, modality and visibility; returns this constructor. */
    fun initializeConstructor(
        extensionReceiver: ReceiverParameter?,
        dispatchReceiver: ReceiverParameter?,
        contextReceivers: List<ReceiverParameter?>,
        typeParameters: List<Any?>,
        valueParameters: List<RefinableType>,
        returnType: RefinableType,
        modality: ModalityKind,
        visibility: Any?,
    ): AliasConstructor {
        initialize(dispatchReceiver, contextReceivers.filterNotNull(), valueParameters, returnType)
        this.typeParameters = typeParameters
        this.modality = modality
        this.visibility = visibility
        return this
    }
}
