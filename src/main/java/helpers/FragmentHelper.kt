package helpers

import java.util.UUID

object FragmentHelper {
    /**
     * A name-based UUID of [name], so the same name always maps to the same id.
     */
    @JvmStatic
    fun uuidFromName(name: String): UUID = UUID.nameUUIDFromBytes(name.toByteArray())
}
