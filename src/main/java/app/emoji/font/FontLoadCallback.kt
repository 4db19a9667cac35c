package app.emoji.font

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.ThreadPoolExecutor

/**
 * Passes the loaded metadata or the failure on to [listener], then shuts down the [pool] the load
 * ran on, either way.
 */
class FontLoadCallback(
    private val listener: EmojiCompat.MetadataRepoLoaderCallback,
    private val pool: ThreadPoolExecutor,
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            listener.onLoaded(metadataRepo)
        } finally {
            pool.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            listener.onFailed(throwable)
        } finally {
            pool.shutdown()
        }
    }
}
