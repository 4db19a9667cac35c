// Stand-in for an analytics SDK's codeless event binding manager (CodelessManager): started once
// per process, for the app ids it was started for.
package codeless

class CodelessModule private constructor() {
    val appIds: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    companion object {
        @JvmField
        val instance = CodelessModule()

        @JvmField
        @Volatile
        var started: Boolean = false
    }
}
