// Stand-in for Firebase's component factory (com.google.firebase.components.ComponentFactory), not
// served here: builds a component's instance from its container.
package components

import com.google.firebase.messaging.v_2

fun interface ComponentFactory {
    fun create(container: v_2): Any?
}
