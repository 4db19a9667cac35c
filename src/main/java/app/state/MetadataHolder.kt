package app.state

/** A slot one request callback fills with its result list, read once the paired request is done too. */
class MetadataHolder(@JvmField var value: List<*>? = null)
