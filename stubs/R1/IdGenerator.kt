// Stand-in for a minified id helper: name-based UUIDs of a number (the fallback id of a generated
// item that belongs to no collection, from its position; a network item's id, from its numeric id).
package R1

import java.util.UUID

object IdGenerator {
    @JvmStatic
    fun uuidFromPosition(position: Int): UUID = UUID.nameUUIDFromBytes(position.toString().toByteArray())

    @JvmStatic
    fun uuidOf(id: Int): UUID = UUID.nameUUIDFromBytes(id.toString().toByteArray())
}
