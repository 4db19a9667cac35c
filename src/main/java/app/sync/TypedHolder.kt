package app.sync

import descriptors.ClassifierWithTypeParameters
import types.TypeProjection

/**
 * Holds up to three objects for one use chosen by [kind]. Kind 0 is a class type split by nesting
 * level: the classifier, its own arguments and the holder of its outer class.
 */
class TypedHolder(val first: Any?, val second: Any?, val third: Any?, val kind: Int) {
    constructor(classifier: ClassifierWithTypeParameters, arguments: List<TypeProjection>, outer: TypedHolder?) :
        this(classifier, arguments, outer, 0)

    val classifierDescriptor: ClassifierWithTypeParameters get() = first as ClassifierWithTypeParameters

    @Suppress("UNCHECKED_CAST")
    val arguments: List<TypeProjection> get() = second as List<TypeProjection>

    val outerType: TypedHolder? get() = third as TypedHolder?
}
