// Stand-in for a captured, changeable boolean of a compiled lambda (kotlin.jvm.internal.Ref.BooleanRef)
// under another name.
package lambdas

class SharedFlag {
    @Volatile
    var value: Boolean = false
}
