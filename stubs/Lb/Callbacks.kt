// Stand-ins for Play services' client callbacks and client under minified names (Lb.*): told when
// the client connects (g0) or is suspended (f0), or could not connect (Q); the client says whether
// it is connected (g) or connecting (c) and disconnects (e).
package Lb

interface b_2 {
    fun g0()

    fun f0(cause: Int)
}

interface c_2 {
    fun Q(result: Ib.b_2)
}

interface e_2 {
    fun g(): Boolean

    fun c(): Boolean

    fun e()
}
