package app.docsync.model

/** One change to the document at [key]: set to [value], or deleted when [value] is null. */
class Mutation(@JvmField val key: String, @JvmField val value: Map<String, Any?>?)
