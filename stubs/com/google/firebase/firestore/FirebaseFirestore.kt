// Stand-in for com.google.firebase.firestore.FirebaseFirestore and its Kotlin accessor
// Firebase.firestore (Firebase is not served here). No server is reached: documents live in a
// store of this process, by collection and document id, and every operation hands back an
// already finished Task.
package com.google.firebase.firestore

import com.google.android.gms.tasks.FinishedTask
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FirebaseFirestore private constructor() {
    internal val documents = ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

class CollectionReference internal constructor(private val store: FirebaseFirestore, val path: String) {
    fun document(documentPath: String): DocumentReference = DocumentReference(store, path, documentPath)

    /** Writes [data] under a new random id. */
    fun add(data: Any): Task<DocumentReference> {
        val reference = document(UUID.randomUUID().toString().replace("-", ""))
        reference.write(data)
        return FinishedTask(reference, null)
    }
}

class DocumentReference internal constructor(
    private val store: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    private fun collection() = store.documents.getOrPut(collectionPath) { ConcurrentHashMap() }

    internal fun write(data: Any) {
        val value = if (data is Map<*, *>) data.mapValues { (_, v) -> if (v is FieldValue) v.resolve() else v } else data
        collection()[id] = value
    }

    /** Replaces the document with [data]. */
    fun set(data: Any): Task<Void?> {
        write(data)
        return FinishedTask(null, null)
    }

    fun get(): Task<DocumentSnapshot> = FinishedTask(DocumentSnapshot(id, collection()[id]), null)

    fun delete(): Task<Void?> {
        collection().remove(id)
        return FinishedTask(null, null)
    }
}

class DocumentSnapshot internal constructor(val id: String, private val data: Any?) {
    fun exists(): Boolean = data != null

    /** The document as [valueType], or null when there is no document. */
    fun <T> toObject(valueType: Class<T>): T? {
        if (data == null) return null
        if (!valueType.isInstance(data)) {
            throw IllegalArgumentException("Document $id holds a ${data.javaClass.name}, not a ${valueType.name}")
        }
        return valueType.cast(data)
    }
}
