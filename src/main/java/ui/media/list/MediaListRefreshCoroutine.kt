package ui.media.list

import com.galdafen.droid.picker.ui.data.config.MediaListConfig

/**
 * Source factory handed to the cache view model; builds the media flow of [owner].
 * Helper of [MediaListLoadCoroutine].
 */
internal class MediaListRefreshCoroutine(
    private val owner: MediaFileListFragment<*>,
    private val config: MediaListConfig,
) : suspend () -> Any? {
    /**
     * Called by the cache view model when it needs a fresh source; the captured config is not read
     * here.
     */
    override suspend operator fun invoke(): Any? =
        MediaFileListFragment.buildPagingFlow(owner)
}
