/*
 * Handles the answer to a retry prompt: on true it sends each URI saved as failed back through
 * MediaSelectionFragment.handleUri, and on false it does nothing.
 */
package com.galdafen.droid.picker.ui.fragment.selection

internal class FailedUrisRetryHandler(
    private val fragment: MediaSelectionFragment<*>,
) : (Boolean) -> Unit {

    override fun invoke(retry: Boolean) {
        if (retry) {
            val failedUriSet = fragment.savedState.failedUriSet
            // The failed set is read first and then cleared in saved state, so the loop below runs
            // over that earlier snapshot.
            fragment.savedState = fragment.savedState.copy(failedUriSet = emptySet())
            failedUriSet.forEach {
                MediaSelectionFragment.handleUri(fragment, it)
            }
        }
    }
}
