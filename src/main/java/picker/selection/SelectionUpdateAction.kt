/*
 * Wraps two unrelated callbacks in one function object, chosen by the kind that each public
 * constructor fixes. Kind 0 takes a ViewBinding, applies one file's addition or removal to the
 * fragment's list adapter, then reports any count change. Kind 1 takes a Throwable and stops the
 * Stopper if it is a StopException. For an added call with a key, it also ends the matching async
 * trace section.
 */
package picker.selection

import android.os.Build
import android.os.Trace
import androidx.viewbinding.ViewBinding
import app.sync.TraceSections
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.fragment.selection.MediaSelectionFragment
import common.SessionRequest
import common.StopException
import runtime.Stopper
import tracing.AsyncTrace

/**
 * owner and mediaFile hold a fragment and a MediaFile for kind 0, but a Stopper and a
 * SessionRequest for kind 1. invoke casts them, so the argument type must match the kind or a
 * ClassCastException follows.
 */
class SelectionUpdateAction private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val added: Boolean,
    private val mediaFile: Any?,
    private val key: String?
) : (Any?) -> Unit {

    constructor(fragment: MediaSelectionFragment<*>, added: Boolean, file: MediaFile, key: String?) :
            this(0, fragment, added, file, key)

    constructor(stopper: Stopper, added: Boolean, key: String?, request: SessionRequest) :
            this(1, stopper, added, request, key)

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val binding = o as ViewBinding
                val file = mediaFile as MediaFile
                val fragment = owner as MediaSelectionFragment<*>

                // Without an adapter the call does nothing, not even the count callback.
                val adapter = fragment.listAdapter ?: return
                val previousCount = adapter.itemCount

                if (added) {
                    adapter.items.add(file)
                    // After the append, lastIndex is the new item's position.
                    adapter.notifyItemInserted(adapter.items.lastIndex)

                    val selectionListener = adapter.selectionListener()
                    selectionListener.javaClass
                    MediaSelectionFragment.handleUri(fragment, file.uri)
                } else {
                    // indexOf compares by equals, and -1 becomes null. Only the first equal item
                    // is removed, and a file that is not in the list changes nothing.
                    val index = adapter.items.indexOf(file).takeIf { it >= 0 }
                    if (index != null) {
                        adapter.items.removeAt(index)
                        adapter.notifyItemRemoved(index)

                        val selectionListener = adapter.selectionListener()
                        selectionListener.javaClass
                    }
                }

                val newCount = adapter.itemCount
                // The callback fires only on an actual change. For example, an add that takes the
                // count from 2 to 3 calls onSelectionCountChanged(2, 3).
                if (newCount != previousCount) {
                    fragment.onSelectionCountChanged(previousCount, newCount)
                }
            }

            else -> {
                val throwable = o as Throwable

                // Other throwables skip the stop but can still end the trace section below.
                if (throwable is StopException) {
                    val stopper = owner as Stopper
                    stopper.stop(throwable.reason)
                }

                if (added && key != null) {
                    val request = mediaFile as SessionRequest
                    val tracker = request.config.tracer
                    // The cookie is the target's hashCode, so it must equal the cookie used when
                    // the section began for the end call to pair with it.
                    val token = request.target.hashCode()
                    tracker.javaClass
                    // From API 29, AsyncTrace.end is called. Older releases reach the hidden
                    // Trace.asyncTraceEnd(long, String, int) by reflection.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AsyncTrace.end(
                            token, TraceSections.sanitize(key)
                        )
                    } else {
                        val section = TraceSections.sanitize(key)
                        try {
                            // The looked-up Method is cached in TraceSections, so the lookup runs
                            // once. If it fails, the field stays null and the next call tries
                            // again.
                            if (TraceSections.asyncTraceEndMethod == null) {
                                TraceSections.asyncTraceEndMethod = Trace::class.java.getMethod(
                                    "asyncTraceEnd", Long::class.javaPrimitiveType,
                                    String::class.java, Int::class.javaPrimitiveType
                                )
                            }
                            TraceSections.asyncTraceEndMethod?.invoke(
                                null, TraceSections.TRACE_TAG, section, token
                            )
                        } catch (e: Exception) {
                            // Any failure in the lookup or the invoke is logged here rather than
                            // rethrown.
                            TraceSections.logReflectionError(
                                "asyncTraceEnd", e
                            )
                        }
                    }
                }
            }
        }
    }
}
