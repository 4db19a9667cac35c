/*
 * Small helpers for a dispatch layer: StringBuilder concatenation wrappers, view size resolution,
 * gravity and flag bit tests, a Parcel list-size writer and a reporting thrower. measureView reads
 * each axis's layout param, current size and padding and passes them to resolveSize. It builds a
 * Size2 only when both axes resolve. Helpers that take a builder append to the caller's builder in
 * place and leave it changed.
 */
package app.dispatch

import android.net.Uri
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.crash.CrashReporter
import app.layout.SizeSpec
import app.observe.Observable
import app.size.ExactSize
import app.size.Size2
import app.size.UnspecifiedSize
import app.size.ViewSizeResolver
import app.source.Format
import app.source.Source

fun appendWithLong(builder: StringBuilder, prefix: String, value: Long, suffix: String) {
    builder.append(prefix).append(value).append(suffix)
}
fun appendFourStrings(
    builder: StringBuilder,
    s0: String,
    s1: String,
    s2: String,
    s3: String,
) {
    builder.append(s0).append(s1).append(s2).append(s3)
}
fun subscribeWrapped(source: Source, observable: Observable) {
    observable.subscribe(Format(source))
}
fun concatTwo(a: String, b: String): String =
    StringBuilder(a).append(b).toString()
fun concatThree(a: String, b: String, c: String): String =
    StringBuilder(a).append(b).append(c).toString()
/**
 * Returns UnspecifiedSize for -2, Android's WRAP_CONTENT value. Otherwise it tries the requested
 * size minus padding, then the current size minus padding. For example, raw 300 with padding 20
 * gives ExactSize(280), and raw -1 with old 500 gives ExactSize(480). A result that is zero or
 * negative on both tries yields null.
 */
fun resolveSize(rawSize: Int, oldSize: Int, padding: Int): SizeSpec? {
    if (rawSize == -2) {
        return UnspecifiedSize
    }
    val newSize = rawSize - padding
    if (newSize > 0) {
        return ExactSize(newSize)
    }
    val fallback = oldSize - padding
    if (fallback > 0) {
        return ExactSize(fallback)
    }
    return null
}
internal fun measureView(resolver: ViewSizeResolver): Size2? {
    val view = resolver.view
    // A view with no layout params is treated as -1. That value is never positive after padding is
    // subtracted, so the width falls back to the view's current width.
    val rawWidth = view.layoutParams?.width ?: -1
    val oldWidth = view.width
    val paddingH = view.paddingLeft + view.paddingRight
    // Returns early on an unresolved width, so the height is never read in that case.
    val widthSpec = resolveSize(rawWidth, oldWidth, paddingH) ?: return null
    val rawHeight = view.layoutParams?.height ?: -1
    val oldHeight = view.height
    val paddingV = view.paddingTop + view.paddingBottom
    val heightSpec = resolveSize(rawHeight, oldHeight, paddingV) ?: return null
    return Size2(widthSpec, heightSpec)
}
/**
 * Bit 128 is always set whatever the inputs. For example, 1, 2, 4 and 0 give 135.
 */
fun combineFlags(a: Int, b: Int, c: Int, d: Int): Int =
    a or b or c or 128 or d
fun isStartGravity(gravity: Int, isRtl: Boolean): Boolean {
    // Only the low three bits are compared. For example, gravity 0x13 masks to 3, which counts
    // only when isRtl is true, while 4 counts in either direction.
    val h = gravity and 7
    return h == 4 || (isRtl && h == 3)
}
/**
 * Computes (centerY - childHeight) * topMargin + bottomMargin. For example, 10, 4, 2 and 1 give
 * 13.
 */
fun scaleOffset(centerY: Float, childHeight: Float, topMargin: Float, bottomMargin: Float): Float =
    (centerY - childHeight) * topMargin + bottomMargin
/**
 * Adds other to the list's hash before multiplying. Int overflow wraps silently.
 */
fun combineHash(other: Int, multiplier: Int, list: List<*>): Int =
    (list.hashCode() + other) * multiplier
fun inflateLayout(item: ViewGroup, layoutResId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
    return LayoutInflater.from(item.context).inflate(layoutResId, parent, attachToRoot)
}
fun castFailure(value: Any): ClassCastException {
    return ClassCastException()
}
fun newCheckedString(length: Int, suffix: String, prefix: String): String {
    return StringBuilder(length).append(suffix).toString()
}
fun appendIntAndGet(a: Int, suffix: String, builder: StringBuilder): String {
    return builder.append(a).append(suffix).toString()
}
fun concatUri(uri: Uri, separator: String): String {
    return StringBuilder(separator).append(uri).toString()
}
fun concatInt(prefix: String, value: Int, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}
fun concatPlain(prefix: String, value: String): String = prefix + value
fun concatPlainThree(prefix: String, value: String, suffix: String): String = prefix + value + suffix
fun concatFive(
    prefix: String,
    a: String,
    b: String,
    c: String,
    suffix: String,
): String {
    return StringBuilder(prefix).append(a).append(b).append(c).append(suffix).toString()
}
fun appendIntChar(builder: StringBuilder, value: Int, close: Char): String {
    return builder.append(value).append(close).toString()
}
fun appendFourAndGet(
    builder: StringBuilder,
    prefix: String,
    a: String,
    b: String,
    c: String,
): String {
    return builder.append(prefix).append(a).append(b).append(c).toString()
}
fun appendListChar(builder: StringBuilder, value: List<*>, close: Char): String {
    return builder.append(value).append(close).toString()
}
fun appendBoolChar(builder: StringBuilder, value: Boolean, close: Char): String {
    return builder.append(value).append(close).toString()
}
fun buildInterleaved(first: Int, second: Int, open: String, colon: String, quote: String): StringBuilder {
    return StringBuilder(open).append(first).append(colon).append(second).append(quote)
}
fun buildWithLong(value: Long, open: String, colon: String): StringBuilder {
    return StringBuilder(open).append(value).append(colon)
}
fun newBuilderWith(suffix: String): StringBuilder {
    return StringBuilder().append(suffix)
}
fun newBuilderPair(suffix: String, prefix: String): StringBuilder {
    return StringBuilder().append(suffix).append(prefix)
}
fun writeSizeAndIterate(list: List<*>, dest: Parcel): Iterator<*> {
    // The count is written before any element, so a reader can take the size first. The caller
    // must then write each element from the returned iterator, in iteration order.
    dest.writeInt(list.size)
    return list.iterator()
}
fun appendInterleaved(size: Int, status: Int, cancelable: String, closeSuffix: String, title: StringBuilder) {
    // The append order is size, cancelable, status, closeSuffix, which differs from the parameter
    // order.
    title.append(size).append(cancelable).append(status).append(closeSuffix)
}
fun throwIllegalState(name: String, suffix: String): Nothing {
    // The exception is reported first. A NullPointerException is then thrown, so the Nothing
    // return type holds and callers can use this function in expressions.
    CrashReporter.fail(IllegalStateException(name), suffix)
    throw NullPointerException()
}
