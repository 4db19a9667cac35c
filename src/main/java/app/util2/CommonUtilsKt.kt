/*
 * Small shared helpers: a recursive Euclidean gcd, for example gcd(12, 18) gives 6, a class-name
 * lookup, and a fresh random UUID on every read.
 */
@file:JvmName("CommonUtilsKt")

package app.util2

import java.util.UUID

@JvmField
val defaultIntValue: Int = 0

private val randomUuidLazy = lazy(DefaultValueSupplier.emptyUuid)

fun gcd(num: Int, den: Int): Int {
    if (den == 0) {
        return num
    }
    val nextNum = den
    val nextDen = num % den
    return gcd(nextNum, nextDen)
}

fun Any.getClassName(): String {
    return javaClass.name
}

val randomUuid: UUID
    get() = UUID.randomUUID()
