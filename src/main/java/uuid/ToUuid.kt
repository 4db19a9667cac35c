package uuid

import java.util.UUID

/**
 * A name-based UUID of this string: the same string always gives the same UUID.
 */
fun String.toUuid(): UUID = UUID.nameUUIDFromBytes(toByteArray())
