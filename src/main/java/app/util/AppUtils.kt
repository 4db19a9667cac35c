/*
 * Static helpers in the companion of an abstract class whose only member is drawFrame. They cover
 * view visibility, padding and margins, showing and hiding the soft keyboard, okio sinks and
 * sources over streams and sockets, SQLite statements, splitting a map into batches, little-endian
 * decoding and color strings. Most helpers stand alone: setVisibleOrHidden and
 * setVisibilityDefault go through setVisibilityState, and setKeyboardVisible goes through
 * hideKeyboardWhenReady. The companion fields are process-wide mutable state.
 */
package app.util

import A2.f_2
import Kc.v_2
import Lf.I_2
import Tf.b_2
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Color
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import callbacks.KeyboardAction
import com.galdafen.droid.gifmaker.filePicker.FilePickerActivity
import com.google.android.gms.internal.measurement.u1_2
import keyboard.EmptyKeyboardCallback
import keyboard.HideKeyboardRunnable
import keyboard.WindowFocusListener
import kg.g_2
import app.picker3.IntentData
import app.picker3.MediaType2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.HashMap
import java.util.Locale
import ph.A_2
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.Timeout
import ph.z_2
import okio.BufferedSink

abstract class AppUtils {
    abstract fun drawFrame(indexInBank: v_2, pan: Float, pitch: Float)

    companion object {
        /** The last toast shown through it, kept so the next one can cancel it first. */
        @JvmStatic
        var toast: android.widget.Toast? = null

        /** [dp] density-independent pixels in whole pixels on [context]'s screen. */
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int =
            Math.round(dp * context.resources.displayMetrics.density)

        @JvmStatic
        fun Sink.buffer(): BufferedSink = z_2(this)

        @JvmStatic
        fun Source.buffer(): BufferedSource = A_2(this)

        // value shr 8 == 0 holds only for 0..255. So 200 passes the check and converts to the byte
        // -56, while 256 and -1 fail it. The check goes to u1_2.h with the format and the value.
        @JvmStatic
        fun toByteChecked(value: Long): Byte {
            u1_2.h("out of range: %s", value, value shr 8 == 0L)
            return value.toByte()
        }

        // Resolves to filesDir/datastore/fileName under the application context. No file or
        // directory is created here.
        @JvmStatic
        fun dataStoreFile(context: Context, fileName: String): File =
            File(context.applicationContext.filesDir, "datastore/$fileName")

        /** Runs one SQL statement that returns no rows on [connection]. */
        @JvmStatic
        fun executeSql(connection: androidx.sqlite.SQLiteConnection, sql: String) {
            // use closes the statement even when step throws.
            connection.prepare(sql).use { it.step() }
        }

        // Closes the statement through f_2.d: on failure it gets the error before that error is
        // rethrown, and on success it gets null.
        @JvmStatic
        fun androidx.sqlite.SQLiteConnection.execSQL(sql: String) {
            val statement = prepare(sql)
            try {
                statement.step()
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    f_2.d(statement, e)
                }
            }
            f_2.d(statement, null)
        }

        @JvmStatic
        fun createPickerIntent(
            context: Context,
            mediaType: MediaType2,
            maxSelections: Int,
            canReachMaxSelection: Boolean,
            minVideoDuration: Size?,
            suffix: String?,
            maxTextLength: Int?,
            suggesterPresent: Boolean,
            showGroupingMode: Boolean,
        ): Intent {
            // All options travel in a single IntentData extra under the key data.
            return Intent(context, FilePickerActivity::class.java).apply {
                putExtra(
                    "data", IntentData(
                        mediaType,
                        maxSelections,
                        canReachMaxSelection,
                        minVideoDuration,
                        suffix,
                        maxTextLength,
                        suggesterPresent,
                        showGroupingMode
                    )
                )
            }

        }

        @JvmStatic
        fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

        /**
         * Reads [inputSize] 16-bit little-endian values; the high byte keeps its sign.
         */
        @JvmStatic
        fun decodeShorts(bankVersionOrFlag: Int, outIndex: Int, inputSize: Int, inputBuffer: ByteArray): IntArray {
            val outputBuffer = IntArray(inputSize)
            for (i in 0 until inputSize) {
                // outIndex is the stride in bytes and bankVersionOrFlag is the start offset. For
                // example, stride 4 and start 2 read bytes 2–3, then 6–7. The buffer must reach
                // offset + 1 for the last i.
                val offset = outIndex * i + bankVersionOrFlag
                // The low byte is masked to 0..255 and the high byte is sign-extended. Bytes 0x34,
                // 0xFF give -256 + 52 = -204.
                outputBuffer[i] = (inputBuffer[offset].toInt() and 0xFF) or (inputBuffer[offset + 1].toInt() shl 8)
            }
            return outputBuffer
        }

        @JvmStatic
        fun View.setVisibleOrHidden(hidden: Boolean) {
            // show is false, so a VISIBLE view becomes INVISIBLE when hidden is true and GONE when
            // it is false. A view that is not VISIBLE is left unchanged.
            setVisibilityState(false, hidden)
        }

        @JvmStatic
        fun b_2.recordLookup(from: Tf.c_2, scopeOwner: Lf.f_2, name: g_2) {
            if (this == b_2.a) {
                return
            }
            from.location
        }

        @JvmStatic
        fun b_2.recordLookupPackage(from: Tf.c_2, scopeOwner: I_2, name: g_2) {
            (scopeOwner as Of.F_2).G.b()
            name.b()
            if (this == b_2.a) {
                return
            }
            from.location
        }

        /**
         * Passes the entries of [items] to [fetchBlock] in batches of at most 999.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <K : Any, V> fetchInBatches(
            items: HashMap<K, V>,
            fetchBlock: (HashMap<K, V>) -> Unit
        ) {
            // One map is reused and cleared after each full batch, so fetchBlock must not keep the
            // map it receives. For example, 2000 entries give calls with 999, 999 and 2 entries.
            val map = HashMap<K, V>(999)
            var count = 0
            items.keys.forEach { key ->
                map[key] = items[key] as V
                count++
                if (count == 999) {
                    fetchBlock(map)
                    map.clear()
                    count = 0
                }
            }
            // No extra call is made for an empty input, or when the size is an exact multiple of
            // 999.
            if (count > 0) {
                // Load remaining elements.
                fetchBlock(map)
            }
        }

        /**
         * Updates marginLayoutParams and sets them back
         */
        @JvmStatic
        inline fun View.updateMarginParams(block: ViewGroup.LayoutParams.() -> Unit) {
            // Does nothing unless the params are MarginLayoutParams. Assigning layoutParams back
            // makes the view request a new layout with the change.
            val params = layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.block()
                layoutParams = params
            }
        }

        /**
         * A more easier way of setPaddingRelative.
         * Basically allows setting only the ones needed by default taking care of the others.
         */
        @JvmStatic
        fun View.setPaddingRelativeDefaults(
            start: Int = paddingStart,
            top: Int = paddingTop,
            end: Int = paddingEnd,
            bottom: Int = paddingBottom,
        ) {
            // Each default is the current padding, so any side that is not passed keeps its value.
            setPaddingRelative(start, top, end, bottom)
        }


        @JvmStatic
        fun View.setVisibilityState(show: Boolean, hidden: Boolean = false) {
            // visibility is written only when it would change.
            if (show) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                // Only a VISIBLE view is changed. An INVISIBLE view stays INVISIBLE even when GONE
                // is asked for.
                if (visibility == View.VISIBLE) {
                    visibility = if (hidden) {
                        View.INVISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }


        @JvmStatic
        fun View.setVisibilityDefault(
            show: Boolean = true,
        ) {
            // The default show = true makes the view VISIBLE; false makes it GONE.
            setVisibilityState(show)
        }

        /**
         * fails if view is not attached to the window
         */
        @JvmStatic
        fun View.hideKeyboardWhenReady(
            waitForWindowFocusChange: Boolean = true,
            onKeyboardHidden: (keyboardHidden: Boolean) -> Unit = EmptyKeyboardCallback.INSTANCE,
        ) {
            // A detached view reports false to the callback straight away.
            if (!isAttachedToWindow) {
                onKeyboardHidden(false)
                return
            }
            val inputMethodManager = context.getSystemService(InputMethodManager::class.java)
            // Without an InputMethodManager the method returns and the callback is never called.
            if (inputMethodManager == null) {
                return
            }

            if (waitForWindowFocusChange) {
                val action = KeyboardAction(this, onKeyboardHidden, inputMethodManager, 6)
                // Attachment is checked again, and the action gets false if the view is detached.
                if (!isAttachedToWindow) {
                    action.invoke(false)
                    return
                }

                // With window focus already present the action runs now; otherwise a listener runs
                // it on a later focus change.
                if (hasWindowFocus()) {
                    action.invoke(true)
                    return
                }

                val listener = WindowFocusListener(this, action)
                viewTreeObserver.addOnWindowFocusChangeListener(
                    listener
                )
            } else {
                // Hiding is posted to the view's queue without waiting for window focus.
                post(
                    HideKeyboardRunnable(inputMethodManager, this, onKeyboardHidden)
                )
            }

        }

        @JvmStatic
        @Throws(IOException::class)
        fun Socket.createSocketSink(): Sink {
            // The raw sink writes to the socket's outputStream. timeout.sink then wraps it under
            // the same timeout object that was built from the socket.
            val timeout = qh.f_2(this)
            val sink = ph.b_2(outputStream, timeout)
            return timeout.sink(sink)
        }

        // A fresh okio Timeout() has no deadline.
        @JvmStatic
        fun InputStream.createBufferedSource(): Source = ph.c_2(this, Timeout())

        @JvmStatic
        @Throws(IOException::class)
        fun Socket.createSocketSource(): Source {
            val timeout = qh.f_2(this)
            // Built like createSocketSink, but over the socket's inputStream.
            val source = ph.c_2(inputStream, timeout)
            return timeout.source(source)
        }

        @JvmStatic
        fun throwSqlError(errorCode: Int, message: String?) {
            val builder = StringBuilder()
            builder.append("Error code: $errorCode")
            if (message != null) {
                builder.append(", message: $message")
            }
            throw SQLException(builder.toString())
        }

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            // Alpha is scaled to 0..1 with three decimals, and Locale.US keeps the decimal point.
            // For example, 0x80FF0000 gives rgba(255,0,0,0.502).
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(
                color
            ), Color.alpha(color) / 255.0)
        }

        // Like the four arrays below, this is null until something assigns it.
        @JvmField
        var pixelGroups: IntArray? = null

        @JvmField
        var pixelFlags: IntArray? = null

        @JvmField
        var channelMasks: IntArray? = null

        @JvmField
        var pixelIndexes: IntArray? = null

        @JvmField
        var pixelOffsets: IntArray? = null

        /** Reports an IllegalStateException with [message] under [tag], then throws it. */
        @JvmStatic
        fun fail(message: String, tag: String): Nothing = errors.ErrorUtils.throwIllegalState(message, tag)

        /**
         * Shows the soft keyboard for [view] (focusing it first) or hides it; hiding waits for
         * the window's focus as hideKeyboardWhenReady does.
         */
        @JvmStatic
        fun setKeyboardVisible(view: View, visible: Boolean) {
            // The view is focused first because showSoftInput acts on the focused view. With no
            // InputMethodManager nothing happens.
            if (visible) {
                view.requestFocus()
                view.context.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // Hiding uses the defaults: it waits for window focus and ignores the result.
                view.hideKeyboardWhenReady()
            }
        }

        /** [view] hidden as View.setVisibleOrHidden does, for callers that pass the view. */
        @JvmStatic
        @JvmName("hideView")
        fun setVisibleOrHidden(view: View, hidden: Boolean) = view.setVisibleOrHidden(hidden)
    }
}
