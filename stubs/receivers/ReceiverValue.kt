// Stand-in for Kotlin reflection's receiver value (receivers.ReceiverValue) under a minified name:
// the receiver of a call and its type.
package receivers

import types.KotlinType

interface ReceiverValue {
    val type: KotlinType
}
