// Stand-ins for a keyed registry's state under minified names (registry.*): entries by key, the
// keys of each group, and per-group overrides that replace a group's values when enabled.
package registry

import persistence.SharedSet

class EntryState(@JvmField val values: SharedSet)

class RegistryEntry(@JvmField val state: EntryState)

class GroupOverride(@JvmField val enabled: Boolean, @JvmField val values: Set<Any?>)

/** One consistent view of the registry. */
class RegistrySnapshot(
    @JvmField val entries: HashMap<Any?, Any?>,
    @JvmField val groups: HashMap<Any?, Any?>,
    @JvmField val overrides: HashMap<Any?, Any?>,
)

class RegistryOwner {
    private val entries = HashMap<Any?, Any?>()
    private val groups = HashMap<Any?, Any?>()
    private val overrides = HashMap<Any?, Any?>()

    @Synchronized
    fun put(key: Any?, entry: RegistryEntry) {
        entries[key] = entry
    }

    @Synchronized
    fun setGroup(group: Any?, keys: List<Any?>) {
        groups[group] = keys
    }

    @Synchronized
    fun setOverride(group: Any?, override: GroupOverride) {
        overrides[group] = override
    }

    @Synchronized
    fun snapshot(): RegistrySnapshot = RegistrySnapshot(HashMap(entries), HashMap(groups), HashMap(overrides))
}
