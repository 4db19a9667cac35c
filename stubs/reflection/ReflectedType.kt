// Stand-in for Kotlin reflection's runtime type (KTypeImpl) under another name: a type seen through
// kotlin.reflect, with its Java type worked out when asked.
package reflection

import java.lang.reflect.Type
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import types.RefinableType
import types.Variance

/**
 * Unlike kotlin-reflect's KTypeImpl, this stub takes its classifier only from the computed Java
 * class or raw type, so a type variable or an absent Java type gives null, and its annotations are
 * always empty.
 */
class ReflectedType(val kotlinType: RefinableType, val computeJavaType: Function0<*>?) : KType {
    /** The Java type, when one can be computed. */
    val javaType: Type? by lazy(LazyThreadSafetyMode.PUBLICATION) { computeJavaType?.invoke() as Type? }

    override val classifier: KClassifier?
        get() = (javaType as? Class<*>)?.kotlin
            ?: ((javaType as? java.lang.reflect.ParameterizedType)?.rawType as? Class<*>)?.kotlin

    override val arguments: List<KTypeProjection> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        val typeArguments = kotlinType.arguments()
        if (typeArguments.isEmpty()) return@lazy emptyList<KTypeProjection>()
        val javaArguments = lazy(LazyThreadSafetyMode.PUBLICATION, TypeArgumentsTask(this, 0))
        typeArguments.mapIndexed { index, argument ->
            if (argument.isStarProjection()) {
                KTypeProjection.STAR
            } else {
                val type = ReflectedType(argument.type(), computeJavaType?.let { ArgumentJavaTypeTask(this, index, javaArguments) })
                when (argument.projectionKind()) {
                    Variance.INVARIANT -> KTypeProjection.invariant(type)
                    Variance.IN_VARIANCE -> KTypeProjection.contravariant(type)
                    Variance.OUT_VARIANCE -> KTypeProjection.covariant(type)
                }
            }
        }
    }

    override val isMarkedNullable: Boolean get() = kotlinType.isMarkedNullable
    override val annotations: List<Annotation> get() = emptyList()

    override fun equals(other: Any?): Boolean = other is ReflectedType && other.kotlinType == kotlinType && other.javaType == javaType
    override fun hashCode(): Int = kotlinType.hashCode() * 31 + (javaType?.hashCode() ?: 0)
    override fun toString(): String = kotlinType.toString()
}
