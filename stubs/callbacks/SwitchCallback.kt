// Stand-in for a minified Function0 whose work is chosen by kind: kind 21 reads whether the JVM
// built-ins support additional built-in members.
package callbacks

import builtins.JvmBuiltInsHolder

class SwitchCallback(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = (target as JvmBuiltInsHolder).isAdditionalBuiltInsFeatureSupported
}
