package app.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ByteBufferUtil
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Hands Glide the bytes of [model]'s cached file (the app's Glide module registers GIF models
 * with ByteBuffer data); a file gone from the cache or unreadable fails the load.
 */
class GifFileFetcher(private val model: GifFileModel) : DataFetcher<ByteBuffer> {
    @Volatile
    private var cancelled = false

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        if (cancelled) return
        val file = model.frameCache.getFile(model.frameId.toString())
        if (!file.exists()) {
            callback.onLoadFailed(FileNotFoundException(file.absolutePath))
            return
        }
        val bytes = try {
            ByteBufferUtil.fromFile(file)
        } catch (e: IOException) {
            callback.onLoadFailed(e)
            return
        }
        callback.onDataReady(bytes)
    }

    /** The bytes are mapped from the file, nothing is held open; the fetcher is made ready for reuse. */
    override fun cleanup() {
        cancelled = false
    }

    override fun cancel() {
        cancelled = true
    }

    override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
