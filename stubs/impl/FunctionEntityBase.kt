// Stand-in for Kotlin reflection's function descriptor base (FunctionDescriptorImpl) under another
// name: a function with its receivers, annotations and kind.
package impl

import annotated.AnnotatedBase
import annotationsets.AnnotationSet
import descriptors.FunctionEntity
import names.Name
import types.RefinableType

/**
 * initialize keeps only the dispatch and context receivers, parameter types and return type, while
 * Kotlin's FunctionDescriptorImpl.initialize also sets an extension receiver, type parameters,
 * modality and visibility.
 */
abstract class FunctionEntityBase(
    override val name: Name,
    override val annotations: AnnotationSet,
    private val declarationKind: Any?,
) : FunctionEntity, AnnotatedBase {
    var dispatchReceiverParameter: ReceiverParameter? = null
        protected set
    private var contextReceivers: List<ReceiverParameter> = emptyList()
    private var parameters: List<RefinableType> = emptyList()
    override var returnType: RefinableType? = null
        protected set

    /** Declared, delegated, fake override or synthesized. */
    fun kind(): Any? = declarationKind

    fun contextReceiverParameters(): List<ReceiverParameter> = contextReceivers
    override fun valueParameters(): List<RefinableType> = parameters

    protected fun initialize(
        dispatchReceiver: ReceiverParameter?,
        contextReceivers: List<ReceiverParameter>,
        valueParameters: List<RefinableType>,
        returnType: RefinableType,
    ) {
        this.dispatchReceiverParameter = dispatchReceiver
        this.contextReceivers = contextReceivers
        this.parameters = valueParameters
        this.returnType = returnType
    }
}
