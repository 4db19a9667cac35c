package com.galdafen.droid.gifmaker.aiGifGenerator.result

import android.app.Activity
import app.tasks2.unzipTask
import callbacks.ResultLoadCallback
import loading.LoadResult
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Turns a fetched result into frames for [activity]: a downloaded archive is unpacked off the main
 * thread (unzipTask then reports on the UI thread through DeferredTask); a failed fetch goes
 * straight to [loadCallback].
 */
class ResultLoader(@JvmField val activity: Activity, @JvmField val loadCallback: ResultLoadCallback) {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "ResultLoader").apply { isDaemon = true } }
    private var task: Future<*>? = null

    /** Stops an unpack that has not finished; its result is then never reported. */
    fun cancel() {
        task?.cancel(true)
        task = null
    }

    companion object {
        @JvmStatic
        fun handleResult(loader: ResultLoader, result: LoadResult) {
            when (result) {
                is LoadResult.Downloaded ->
                    loader.task = loader.executor.submit { unzipTask(result.zipFile, result.targetDir, loader) }
                is LoadResult.Failed -> loader.loadCallback.onFailure(result.error)
            }
        }
    }
}
