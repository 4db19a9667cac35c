// Stand-in for the minified enum of the Facebook SDK's gaming dialog actions: the actions whose
// dialogs are served from the gaming domain, each with the raw action name the dialog URL uses.
package Ba

enum class B_2(@JvmField val rawValue: String) {
    CONTEXT_CHOOSE("context_choose"),
    JOIN_TOURNAMENT("join_tournament"),
}
