package ui.media.list

import pages.MediaPage
import results.ResultSink

/**
 * Submits each media page collected from the cached flow to the [ResultSink].
 * Helper of [MediaListLoadCoroutine].
 */
internal class MediaListEmitCoroutine(
    private val sink: ResultSink<Any?>,
) : suspend (MediaPage) -> Unit {
    /**
     * Suspends until the sink accepts the page, so a slow sink holds back collection.
     */
    override suspend operator fun invoke(item: MediaPage) {
        sink.submit(item)
    }
}
