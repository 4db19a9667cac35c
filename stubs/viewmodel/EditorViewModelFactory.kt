// Stand-ins for an outside library's factory roles under minified names (viewmodel.*): a factory
// that may give a host an extended config and hears of the host's state changes.
package viewmodel

import editing.CreditLimitDialog
import editing.EditHost

/** The extra settings a host gets. */
class ExtendedConfig(val values: Map<String, Any?>)

interface EditorViewModelFactory {
    fun getExtendedConfig(host: EditHost): ExtendedConfig?

    fun onStateChanged(host: EditHost, state: CreditLimitDialog)
}
