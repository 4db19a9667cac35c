// Stand-in for Kotlin reflection's projection variance (types.Variance) under another name.
package types

enum class Variance(val label: String) {
    INVARIANT(""),
    IN_VARIANCE("in"),
    OUT_VARIANCE("out");

    override fun toString(): String = label
}
