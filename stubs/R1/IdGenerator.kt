// Stand-in for a minified id helper: the fallback id of a generated item that belongs to no
// collection, a name-based UUID of its position.
package R1

import java.util.UUID

object IdGenerator {
    @JvmStatic
    fun uuidFromPosition(position: Int): UUID = UUID.nameUUIDFromBytes(position.toString().toByteArray())
}
