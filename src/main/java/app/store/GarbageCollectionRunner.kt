package app.store

import app.docsync.local.LocalDocumentStore

/** Runs collections on the local store in transactions of [persistence]. */
class GarbageCollectionRunner(@JvmField val persistence: LocalDocumentStore.Persistence)
