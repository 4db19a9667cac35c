package util

import java.util.UUID

/** A new random (version 4) UUID on every call. */
fun randomUuid(): UUID = UUID.randomUUID()
