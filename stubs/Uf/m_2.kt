// Stand-in for the minified class lookup request of Kotlin's reflection (JavaClassFinder.Request):
// the id [a] of the class to find.
package Uf

class m_2(@JvmField val a: kg.b_2)
