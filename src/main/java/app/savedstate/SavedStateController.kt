/*
 * Restores and saves the registry's state as one nested bundle under a fixed key. performRestore
 * must run once, before the owner reaches STARTED; performSave then merges the restored bundle
 * with the current state of every registered component.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.crash.CrashReporter
import kotlin.collections.I_2
import parcel.ParcelReader
import reader.BundleReader
import registry.SavedStateRegistry

class SavedStateController(val registry: SavedStateRegistry) {

    val recorder = SavedStateRecorder(registry)

    fun performRestore(savedState: Bundle?) {
        val localRegistry = registry
        val owner = localRegistry.owner
        if (!localRegistry.attached) {
            localRegistry.performAttach()
        }
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            check(!localRegistry.restored) { "SavedStateRegistry was already restored." }
            // A saved bundle without the key, or a null saved bundle, leaves the restored state
            // null instead of empty.
            localRegistry.restoredState = savedState?.takeIf { it.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") }
                ?.let { BundleReader.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", it) }
            localRegistry.restored = true
        } else {
            error("performRestore cannot be called when owner is ${owner.lifecycle.currentState}")
        }
    }

    fun performSave(outBundle: Bundle) {
        val localRegistry = registry
        I_2.c()
        val bundle = ParcelReader.bundleOf(*arrayOf<Pair<String, Any?>>())
        val restoredState = localRegistry.restoredState
        // Copying the restored entries first keeps state for keys whose components have not
        // registered again; a live component with the same key overwrites that entry.
        if (restoredState != null) {
            bundle.putAll(restoredState)
        }
        synchronized(localRegistry.lock) {
            localRegistry.components.forEach { (key, value) ->
                CrashReporter.putBundle(bundle, key, value.saveState())
            }
        }

        // Nothing is written when there is no state, so outBundle never receives the key with an
        // empty bundle.
        if (!bundle.isEmpty) {
            CrashReporter.putBundle(outBundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }
}
