// Stand-in for the minified FirebaseFirestoreException of Cloud Firestore (not served here): a
// failure of a Firestore operation, with its message.
package com.google.firebase.firestore

class q_2(message: String, cause: Throwable? = null) : Exception(message, cause)
