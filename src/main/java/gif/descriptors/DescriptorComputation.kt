/*
 * Computes a property descriptor's initializer value as a no-argument function. Kind 0 asks the
 * resolver components' initializer evaluator for the value of the field and descriptor. Any other
 * kind returns a lazy value that will later run a kind 0 copy of this computation. Both paths cast
 * the scope's components to ResolverComponents.
 */
package gif.descriptors

import gif.components.ResolverComponents
import gif.fields.FieldElement
import gif.properties.PropertyDescriptor
import gif.storage.LazyNullableValue
import gif.storage.LockingStorageManager
import kotlin.jvm.internal.Lambda

class DescriptorComputation(
    val scope: DescriptorScope,
    val field: FieldElement,
    val descriptor: PropertyDescriptor,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> (scope.context.components as ResolverComponents).initializerEvaluator
                .evaluate(field, descriptor)
            else -> {
                // Wraps the kind 0 computation in a lazily evaluated value.
                val storageManager =
                    (scope.context.components as ResolverComponents).storageManager as LockingStorageManager
                LazyNullableValue(storageManager, DescriptorComputation(scope, field, descriptor, 0))
            }
        }
    }
}
