package app.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.File
import java.io.FileNotFoundException

/** Hands Glide the cached file of [model]; a file gone from the cache fails the load. */
class GifFileFetcher(private val model: GifFileModel) : DataFetcher<File> {
    @Volatile
    private var cancelled = false

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in File>) {
        if (cancelled) return
        val file = model.frameCache.getFile(model.frameId.toString())
        if (file.exists()) {
            callback.onDataReady(file)
        } else {
            callback.onLoadFailed(FileNotFoundException(file.absolutePath))
        }
    }

    /** Nothing is held open (Glide reads the file itself); the fetcher is made ready for reuse. */
    override fun cleanup() {
        cancelled = false
    }

    override fun cancel() {
        cancelled = true
    }

    override fun getDataClass(): Class<File> = File::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
