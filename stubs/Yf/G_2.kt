// Stand-in for the minified Java type parameter descriptor of Kotlin's reflection (Yf.G_2): a type
// parameter declared in Java code.
package Yf

interface G_2 : Lf.W_2
