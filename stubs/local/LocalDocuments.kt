// Stand-in for Firestore's local documents view (local.LocalDocumentsView), not served here: the
// documents as the server last sent them, with the local overlays saved over them.
package local

import com.galdafen.droid.gifmaker.subscription.reminder.firebase.DocumentStore
import model.DocumentKey
import model.MutableDoc

class LocalDocuments(val backing: DocumentStore) {
    private val overlays = HashMap<DocumentKey, MutableDoc>()

    fun saveOverlays(documents: Map<DocumentKey, MutableDoc>) {
        for ((key, doc) in documents) overlays[key] = doc.mutableCopy()
    }

    /** The documents of [keys]: each overlay where one is saved, else the server's document. */
    fun getDocuments(keys: Collection<DocumentKey>): Map<DocumentKey, MutableDoc> =
        keys.associateWith { key -> overlays[key]?.mutableCopy() ?: backing.get(key) }
}
