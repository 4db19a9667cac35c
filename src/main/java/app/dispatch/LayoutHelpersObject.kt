package app.dispatch

import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.crash.CrashReporter
import app.size.Size2
import app.size.ViewSizeResolver

/**
 * The layout and string helpers that adapters, DAOs and parcels call as LayoutHelpers.x.
 */
object LayoutHelpers {
    /** Inflates [layoutResId] with [item]'s context into [parent]. */
    @JvmStatic
    fun inflateLayout(item: ViewGroup, layoutResId: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(item.context).inflate(layoutResId, parent, attachToRoot)

    @JvmStatic
    fun inflate(item: ViewGroup, layoutResId: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
        inflateLayout(item, layoutResId, parent, attachToRoot)

    /** [prefix] followed by [value]'s text. */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun concatPlainThree(prefix: String, value: String, suffix: String): String = prefix + value + suffix

    /** A builder that starts with [start]. */
    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder().append(start)

    /** Reports the failure under [tag], then throws it. */
    @JvmStatic
    fun throwIllegalState(message: String, tag: String): Nothing =
        CrashReporter.fail(IllegalStateException(message), tag)

    /**
     * Writes the count first so a reader knows how many entries follow; the caller writes every
     * element in the iterator's order.
     */
    @JvmStatic
    fun writeSizeAndIterate(list: List<*>, dest: Parcel): Iterator<*> {
        dest.writeInt(list.size)
        return list.iterator()
    }
    /** The size of [resolver]'s view for an image request: the top-level [app.dispatch.measureView]. */
    @JvmStatic
    fun measureView(resolver: ViewSizeResolver): Size2? = app.dispatch.measureView(resolver)
}
