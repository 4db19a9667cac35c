// Stand-ins for an outside library's host roles under minified names (editing.EditHost,
// editing.CreditLimitDialog): a host whose state changes are reported, and the state it is in.
package editing

/** The state a host reports, by name. */
class CreditLimitDialog(val name: String)

interface EditHost {
    val state: CreditLimitDialog
}
