// Stand-in for the minified function descriptor of Kotlin's reflection metadata, as built by a
// copy builder (Lf.u_2). Its callers only return it, so it declares no members.
package Lf

interface v_2
