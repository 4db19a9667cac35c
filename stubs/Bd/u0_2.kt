// Stand-in for the minified name Bd.u0 of Kotlin's Result helpers as a caller of runCatching reads
// them: v gives the value a result holds, or null when the result is a failure (its Throwable).
package Bd

object u0_2 {
    @JvmStatic
    fun v(result: Any?): Any? = if (result is Throwable) null else result
}
