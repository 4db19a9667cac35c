// Stand-in for Kotlin reflection's storage delegate access (storage.getValue for lazy values)
// under another name: the value of a lazily computed property.
package delegates

import kotlin.reflect.KProperty

object DelegateAccess {
    @JvmStatic
    fun getValue(value: Lazy<*>, property: KProperty<*>): Any? = value.value
}
