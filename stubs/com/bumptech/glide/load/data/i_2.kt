// Stand-in for the minified name i of Glide's asset path fetchers: kind 0 opens the asset as a
// stream, any other kind as a file descriptor.
package com.bumptech.glide.load.data

import android.content.res.AssetManager
import android.os.ParcelFileDescriptor
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

class i_2(private val assetManager: AssetManager, private val assetPath: String, private val kind: Int) :
    DataFetcher<Any> {
    private var data: Any? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) {
        try {
            val opened: Any = if (kind == 0) assetManager.open(assetPath) else assetManager.openFd(assetPath).parcelFileDescriptor
            data = opened
            callback.onDataReady(opened)
        } catch (e: IOException) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        (data as Closeable?)?.close()
        data = null
    }

    // An asset opens at once, so there is no load in flight to cancel.
    override fun cancel() = Unit

    override fun getDataClass(): Class<Any> =
        (if (kind == 0) InputStream::class.java else ParcelFileDescriptor::class.java) as Class<Any>

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
