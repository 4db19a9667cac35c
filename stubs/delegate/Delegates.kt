// Stand-ins for an outside library's delegate roles under minified names (delegate.*): a provider
// builds a delegate for a config; the state delegate hands on the state of a live value.
package delegate

/** What a [Delegate] is built for. */
interface DelegateConfig

interface Delegate

interface DelegateProvider {
    fun buildDelegate(config: DelegateConfig): Delegate
}

/** A value that observers read the latest state of. */
open class StateLiveData(initial: Any?) {
    @Volatile
    var state: Any? = initial
}

/** A delegate of one [kind] that reads its state from [source]. */
class StateDelegate(val kind: Int, val source: StateLiveData) : Delegate {
    val state: Any? get() = source.state
}
