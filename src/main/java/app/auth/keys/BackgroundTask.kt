/*
 * Runs one of three background jobs chosen by kind, with its inputs held in five untyped slots
 * that run() casts back to the types each branch expects. The kind 0 branch fetches a JSON
 * document over HTTP, stores the entry for one key in a MetadataHolder and signals a Condition in
 * its finally block. The kind 1 branch obtains a session token and hands it to a Reporter. The
 * remaining branch runs a block inside an optional trace section and publishes the outcome to both
 * a LiveData and a ResultCompleter, so slot order must match what run() casts or it throws
 * ClassCastException.
 */
package app.auth.keys

import android.content.Context
import android.os.Trace
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.auth.model.MetadataHolder
import app.callback.ReportCallback
import app.common.ResultCompleter
import app.concurrent.FutureUtils
import app.io.StreamUtils
import app.report.Report
import app.report.Reporter
import app.session.TokenCallback
import app.token.AuthToken
import app.trace.TraceHelper
import app.work.OperationFailure
import app.work.TracedOperation
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.json.JSONObject

// Kind 0 loads a public key, kind 1 reports with an awaited token, any other kind runs a traced operation.
class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Builds a kind 2 task, putting block in the second slot and label in the third, the reverse
     * of the parameter order, because the default branch of run() reads them that way; operation
     * fills the first slot, which that branch never reads.
     */
    constructor(
        operation: TracedOperation,
        label: String,
        block: Function0<*>,
        liveData: MutableLiveData<*>,
        completer: ResultCompleter,
    ) : this(operation, block, label, liveData, completer, 2)

    override fun run() {
        when (kind) {
            0 -> {
                val url = first as URL
                val holder = second as MetadataHolder
                val kid = third as String
                val lock = fourth as ReentrantLock
                val signal = fifth as Condition
                // Opened before the try, so only failures from this point on reach the catch and
                // finally below.
                val conn = url.openConnection() as HttpURLConnection
                try {
                    // Read stream
                    val inputStream = conn.inputStream
                    val inputStreamReader = InputStreamReader(inputStream, Charsets.UTF_8)
                    // The whole body is read as UTF-8 through an 8192-character buffer into one
                    // string before parsing.
                    val responseString = StreamUtils.readText(BufferedReader(inputStreamReader, 8192))

                    // Close stream
                    conn.inputStream.close()

                    // Parse response
                    val obj = JSONObject(responseString)
                    // optString gives an empty string instead of throwing when the document has no
                    // entry for kid, so a missing key still overwrites holder.value.
                    val responseObj = obj.optString(kid)
                    holder.value = responseObj
                } catch (ex: Exception) {
                    // Any failure, such as a bad response or invalid JSON, is only logged at debug
                    // level and holder keeps its previous value.
                    Log.d(PublicKeyLoader::class.java.name, ex.message ?: "Error getting public key")
                } finally {
                    conn.disconnect()
                    // Signalling under the lock in finally wakes a thread waiting on this
                    // Condition whether the load succeeded or failed; the lock must be held to
                    // call signal.
                    lock.withLock { signal.signal() }
                }
            }
            1 -> {
                val reporter = first as Reporter
                val callback = second as TokenCallback
                val context = third as Context
                val report = fourth as Report
                val reportCallback = fifth as ReportCallback
                try {
                    // The token comes from callback.task through FutureUtils.await and is cast to
                    // AuthToken before the report is sent with the given context and callback.
                    reporter.report(context, FutureUtils.await(callback.task) as AuthToken, report, reportCallback)
                } catch (ex: InterruptedException) {
                    // Interruption and a failed token task are rethrown unchecked, so they escape
                    // run() instead of being swallowed.
                    throw RuntimeException(ex)
                } catch (ex: ExecutionException) {
                    throw RuntimeException(ex)
                }
            }
            else -> {
                val label = third as String
                val block = second as Function0<*>
                @Suppress("UNCHECKED_CAST")
                val liveData = fourth as MutableLiveData<Any?>
                val completer = fifth as ResultCompleter
                // Read once so that beginSection and endSection stay paired even if tracing is
                // switched on or off while the block runs.
                val tracing = TraceHelper.isEnabled()
                try {
                    if (tracing) {
                        Trace.beginSection(TraceHelper.sectionLabel(label))
                    }
                    try {
                        // The block's return value is discarded; only normal completion or a
                        // thrown Throwable decides the outcome.
                        block.invoke()
                        val success = TracedOperation.SUCCESS
                        // postValue lets this run off the main thread; the LiveData and the
                        // completer receive the same result.
                        liveData.postValue(success)
                        completer.set(success)
                    } catch (ex: Throwable) {
                        // Every Throwable, errors included, becomes a failure result here rather
                        // than propagating out of run().
                        liveData.postValue(OperationFailure(ex))
                        completer.setException(ex)
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
