// Stand-in for com.google.firebase.Firebase of the Firebase Kotlin extensions (Firebase is not
// served here): the receiver that the per-product accessors (Firebase.firestore) hang on.
package com.google.firebase

object Firebase
