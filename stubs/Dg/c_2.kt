// Stand-in for a minified function descriptor implementation of Kotlin's reflection metadata: what
// a copy builder (Lf.u_2) builds. Its callers only return it, so it declares no members.
package Dg

interface c_2 : Lf.v_2
