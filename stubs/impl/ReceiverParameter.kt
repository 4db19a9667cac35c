// Stand-in for Kotlin reflection's receiver parameter (ReceiverParameterDescriptor) under another name.
package impl

import types.RefinableType
import types.Substitutor

class ReceiverParameter(val type: RefinableType) {
    /** This receiver with its type substituted; none when the type does not survive substitution. */
    fun substitute(substitutor: Substitutor): ReceiverParameter? {
        val substituted = substitutor.substitute(type)
        return if (substituted == type) this else ReceiverParameter(substituted)
    }
}
