// Stand-in for the minified copy builder of a function descriptor in Kotlin's reflection
// metadata: each setter records one property of the copy and returns the builder; build() makes
// the copy.
package Lf

interface u_2 {
    fun A(): u_2
    fun build(): v_2
    fun c(parameters: kotlin.collections.C_2): u_2
    fun f(parameters: List<*>): u_2
    fun h(additionalAnnotations: Mf.h_2): u_2
    fun k(modality: B_2): u_2
    fun m(name: kg.g_2): u_2
    fun n(): u_2
    fun q(kind: c_2): u_2
    fun r(visibility: p_2): u_2
    fun t(): u_2
    fun u(): u_2
    fun v(owner: l): u_2
    fun w(typeParameters: Of.x_2): u_2
    fun x(): u_2
    fun y(): u_2
    fun z(type: Bg.A_2): u_2
}
