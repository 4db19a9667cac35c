package results

import android.os.Bundle
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.media.Media

/**
 * A page of media: [total] counts every item of the request, [page] holds those of the page asked
 * for.
 */
fun <M : Media> MediaResult.Companion.success(total: Int, page: List<M>, extras: Bundle? = null): MediaResult =
    MediaResult.Success(total, page, extras)

fun MediaResult.Companion.failure(throwable: Throwable): MediaResult = MediaResult.Failure<Media>(throwable)
