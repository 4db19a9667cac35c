// Stand-in for the minified annotation visitor of Kotlin's reflection metadata reader: visits one
// annotation of a class file and may return a visitor for its arguments.
package dg

interface p_2 {
    fun h(classId: kg.b_2, source: Qf.a_2): n_2?
}
