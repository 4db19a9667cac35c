package com.galdafen.droid.picker.ui.fragment.selection

import network.NetworkState

/**
 * Observes the downloader's latest outcome for the selection fragment: each finished download
 * (success or failure) brings the fragment's loading flag back in line with its pending uris.
 */
class CreditCountdownTimer(private val fragment: MediaSelectionFragment<*>) : (NetworkState) -> Unit {
    override fun invoke(state: NetworkState) {
        MediaSelectionFragment.updateLoadingState(fragment)
    }
}
