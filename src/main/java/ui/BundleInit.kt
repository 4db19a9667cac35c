package ui

import android.os.Bundle

/** Makes a new empty Bundle each time it runs: the initializer of a lazily created extras bundle. */
class BundleInit private constructor() : () -> Bundle {
    override fun invoke(): Bundle = Bundle()

    companion object {
        @JvmField
        val INSTANCE = BundleInit()
    }
}
