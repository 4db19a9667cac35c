// Stand-in for com.google.firebase.firestore.FieldValue (Firebase is not served here): a value that
// the store fills in when the document is written. The local store of FirebaseFirestore writes the
// time of the write for serverTimestamp().
package com.google.firebase.firestore

class FieldValue private constructor() {
    companion object {
        private val SERVER_TIMESTAMP = FieldValue()

        @JvmStatic
        fun serverTimestamp(): FieldValue = SERVER_TIMESTAMP
    }

    internal fun resolve(): Any = java.util.Date()
}
