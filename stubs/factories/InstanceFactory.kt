// Stand-in for a minified factory that hands out one instance it was built with (as Firebase's
// Component.of does): the same instance from every call.
package factories

import com.google.firebase.messaging.v_2
import components.ComponentFactory

class InstanceFactory(val instance: Any?) : ComponentFactory {
    fun create(): Any? = instance

    override fun create(container: v_2): Any? = instance
}
