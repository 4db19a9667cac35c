/*
 * Pairs an item adapter with bindings of type T, which start null and are assigned later.
 */
package adapterref

import adapters.ItemAdapter
import binding.AdapterBinding

class AdapterHolder<T : AdapterBinding>(
    val adapter: ItemAdapter<*>,
) {

  var bindings: T? = null

}
