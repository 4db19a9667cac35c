package app.docsync.local

/** A written batch of mutations: its id and the documents it changed, by key. */
class BatchResult(@JvmField val batchId: Int, @JvmField val changes: Map<String, Map<String, Any?>?>)
