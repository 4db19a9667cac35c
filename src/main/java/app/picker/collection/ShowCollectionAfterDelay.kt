/*
 * Puts the fragment into search mode, keeps the list state when a collection result was saved,
 * hides any existing media-list child fragment, then pauses before asking showResult to load
 * resultKey.
 */
package app.picker.collection

import androidx.fragment.app.Fragment
import com.galdafen.droid.picker.ui.fragment.collection.data.SavedResult.MediaCollectionResult
import kotlinx.coroutines.delay
import request.CollectionLoadEvent
import results.MediaCollectionState as LoadedResult

suspend fun BaseMediaCollectionFragment<*, *, *>.ShowCollectionAfterDelay(resultKey: String) {
    setSearchActivated(true)
    val savedStateHandle = savedStateHandle
    // Only a saved MediaCollectionResult triggers saving; a missing entry or any other type skips
    // it.
    if (savedStateHandle.get<LoadedResult>(
            "media_collection_fragment_saved_key_loaded_result",
        ) is MediaCollectionResult
    ) {
        saveMediaListState()
    }

    childFragmentManager.also { fm ->
        val fragmentTag = mediaListFragmentTag
        val fragment: Fragment? = fm.findFragmentByTag(fragmentTag)

        // Only when a fragment with this tag already exists
        if (fragment != null) {
            // commit() is asynchronous, so the fragment is hidden on the manager's next pass.
            fm.beginTransaction()
                .also { ftr ->
                    ftr.hide(fragment)
                }.commit()
        }
    }

    /**
     * Wait a while to start loading the [resultKey]
     */
    delay(800L)

    // Show result [resultKey]
    showResult(
        CollectionLoadEvent(
            resultKey,
            queryInput = null,
        ),
    )
}
