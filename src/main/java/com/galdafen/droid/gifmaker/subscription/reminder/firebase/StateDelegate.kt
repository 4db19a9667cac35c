package com.galdafen.droid.gifmaker.subscription.reminder.firebase

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept under [key] in the fragment's arguments, so its value is saved with the
 * fragment and comes back after recreation. [read] and [write] are the Bundle accessors of its type
 * (Bundle::getBoolean, Bundle::putBoolean).
 */
class StateDelegate<T>(
    private val key: String,
    private val read: (Bundle, String) -> T,
    private val write: (Bundle, String, T) -> Unit
) : ReadWriteProperty<Fragment, T> {

    private fun bundleOf(fragment: Fragment): Bundle =
        fragment.arguments ?: Bundle().also { fragment.arguments = it }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = read(bundleOf(thisRef), key)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        write(bundleOf(thisRef), key, value)
    }
}
