// Stand-in for Paging's combined load states (CombinedLoadStates, paging-runtime not served here):
// the refresh, prepend and append states.
package paging

data class LoadStateUpdate(val refresh: Any?, val prepend: Any?, val append: Any?)
