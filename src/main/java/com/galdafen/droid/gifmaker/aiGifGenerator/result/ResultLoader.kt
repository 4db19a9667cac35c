package com.galdafen.droid.gifmaker.aiGifGenerator.result

import android.app.Activity
import app.gif.ui.ActionLambda
import app.tasks2.unzipTask
import callbacks.ResultLoadCallback
import loading.LoadResult
import retrofit2.Call
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Fetches a generated result and turns it into frames for [activity]: a downloaded archive is
 * unpacked off the main thread (unzipTask then reports on the UI thread through DeferredTask); a
 * failed fetch goes straight to [loadCallback].
 */
class ResultLoader(@JvmField val activity: Activity, @JvmField val loadCallback: ResultLoadCallback) {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "ResultLoader").apply { isDaemon = true } }
    private var task: Future<*>? = null

    /**
     * Generates [prompt] on the server behind [api]: asks for it, waits while the server reports it
     * "processing" (for the eta it gives, in seconds), downloads the frames' archive next to
     * [targetDir], and hands the outcome to [handleResult] on the main thread.
     */
    fun load(api: AiGifApi, prompt: String, targetDir: File) {
        task = executor.submit {
            val result = try {
                val uid = body(api.generate(mapOf("prompt" to prompt))).uid
                var answer = body(api.result(uid))
                while (answer.status == "processing") {
                    Thread.sleep(((answer.eta ?: 1.0) * 1000).toLong())
                    answer = body(api.result(uid))
                }
                val url = answer.result ?: throw IOException("Generation ${answer.status}")
                val zipFile = File(targetDir.parentFile, "result.zip")
                body(api.download(url)).byteStream().use { input -> zipFile.outputStream().use { input.copyTo(it) } }
                LoadResult.Downloaded(zipFile, targetDir)
            } catch (e: Exception) {
                if (e is InterruptedException || Thread.currentThread().isInterrupted) return@submit
                LoadResult.Failed(e)
            }
            if (Thread.currentThread().isInterrupted) return@submit
            activity.runOnUiThread { ActionLambda(9, this).invoke(result) }
        }
    }

    /** The body of a successful answer to [call]; an error answer throws. */
    private fun <T> body(call: Call<T>): T {
        val response = call.execute()
        return response.body()?.takeIf { response.isSuccessful } ?: throw IOException("HTTP ${response.code()}")
    }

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
