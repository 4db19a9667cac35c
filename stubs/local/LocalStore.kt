// Stand-in for Firestore's local store (local.LocalStore), not served here: the mutation queue,
// the server's documents, the overlays and the active targets of one client.
package local

import android.util.SparseArray
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.DocumentStore

class LocalStore(val remoteDocuments: DocumentStore) {
    val mutationQueue = MutationQueue()
    val overlayCache = OverlayCache()
    val localDocuments = LocalDocuments(remoteDocuments)

    /** Target data by target id, for the targets being listened to. */
    val activeTargets = SparseArray<TargetData>()
}
