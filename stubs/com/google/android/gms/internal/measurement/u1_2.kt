// Stand-in for the minified Play services helper class u1_2: precondition checks, LiveData
// helpers and the default SharedPreferences, each handing on to the framework or AndroidX.
package com.google.android.gms.internal.measurement

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

object u1_2 {
    /** Argument check: throws IllegalArgumentException with [template] filled by [value]. */
    @JvmStatic
    fun h(template: String, value: Long, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(String.format(template, value))
    }

    /** Argument check without a message. */
    @JvmStatic
    fun k(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    /** State check: throws IllegalStateException with [message] when [condition] is false. */
    @JvmStatic
    fun x(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }

    /** Null check: gives [value] back, or throws NullPointerException naming [name]. */
    @JvmStatic
    fun <T> r(value: T?, name: String): T = value ?: throw NullPointerException(name)

    /** Bytes held by the bitmap's pixels. */
    @JvmStatic
    fun B(bitmap: Bitmap): Int = bitmap.allocationByteCount

    /** True for bitmaps kept in graphics memory only. */
    @JvmStatic
    fun M(config: Bitmap.Config?): Boolean = config == Bitmap.Config.HARDWARE

    /** The app's default preferences file, the one the settings screens write. */
    @JvmStatic
    fun D(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Observes [data] for as long as [owner] lives, passing each value to [observer] (its result is not used). */
    @JvmStatic
    fun <T> R(data: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Any?): Observer<T> {
        val wrapped = Observer<T> { observer(it) }
        data.observe(owner, wrapped)
        return wrapped
    }

    /** Sets the value at once on the main thread, posts it from any other thread. */
    @JvmStatic
    fun <T> U(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }

    /**
     * [R] for observer lambdas, which may end early with a bare return (a value-returning function
     * type does not allow one); function objects of any result take the other form.
     */
    @JvmStatic
    @JvmName("RUnit")
    fun <T> R(data: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit): Observer<T> {
        val wrapped = Observer<T> { observer(it) }
        data.observe(owner, wrapped)
        return wrapped
    }
}
