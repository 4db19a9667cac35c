package app.ui

import android.os.Bundle

/** What an item holder's lazily made stores start from. */
object ItemState {
    /** Makes an item holder's extras store: an empty Bundle. */
    @JvmField
    val INITIAL: () -> Bundle = { Bundle() }
}
