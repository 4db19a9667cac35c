package com.galdafen.droid.gifmaker.subscription.reminder.firebase

import model.DocumentKey
import model.MutableDoc
import model.Version

/** The documents last read from the server, by key, each with the version it was read at. */
class DocumentStore {
    private val documents = HashMap<DocumentKey, MutableDoc>()
    private val readTimes = HashMap<DocumentKey, Version>()

    /** A copy of the stored document; an invalid document when none is stored. */
    @Synchronized
    fun get(key: DocumentKey): MutableDoc = documents[key]?.mutableCopy() ?: MutableDoc(key)

    @Synchronized
    fun getAll(keys: Collection<DocumentKey>): Map<DocumentKey, MutableDoc> = keys.associateWith { get(it) }

    @Synchronized
    fun add(doc: MutableDoc, readTime: Version) {
        documents[doc.key] = doc.mutableCopy()
        readTimes[doc.key] = readTime
    }

    @Synchronized
    fun remove(key: DocumentKey) {
        documents.remove(key)
        readTimes.remove(key)
    }
}
