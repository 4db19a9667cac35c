// Stand-in for the minified package fragment descriptor of Kotlin's reflection metadata. Its
// callers only pass it on or cast it to Of.F_2, so it declares no members.
package Lf

interface I_2
