package ui.media.list

import com.galdafen.droid.picker.ui.data.config.MediaListConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collectLatest

/**
 * Cancels and waits for the previous load job, then collects the cached media-file flow
 * and submits each emitted page to the fragment's sink. Does nothing when the fragment
 * has no sink.
 */
internal class MediaListLoadCoroutine(
    private val emitRegistration: Job?,
    private val owner: MediaFileListFragment<*>,
    private val config: MediaListConfig,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Waits for the old job to finish so two collectors never submit to the same sink at once.
        emitRegistration?.cancelAndJoin()
        // The previous job is already cancelled before this check, so a missing sink still stops
        // old emissions.
        val sink = owner.resultSink ?: return
        val viewModel = owner.cacheViewModel
        // Fall back to the fragment's own key when no cache key is set
        val cacheKey = owner.cacheKey ?: owner.fallbackCacheKey().toString()
        // collectLatest cancels an unfinished submit when a newer page arrives, so only the latest
        // page is sure to be delivered.
        viewModel.getMediaFileFlow(cacheKey, MediaListRefreshCoroutine(owner, config))
            .collectLatest(MediaListEmitCoroutine(sink))
    }
}
