// Stand-in for a captured, changeable local of a compiled lambda (kotlin.jvm.internal.Ref.ObjectRef)
// under another name: a value set inside the lambda and read after it.
package lambdas

class CapturedValue(val kind: Int) {
    @Volatile
    var value: Any? = null
}
