// Stand-in for Firebase's common registrar (com.google.firebase.FirebaseCommonRegistrar), not served
// here: its safe-value helper (a.k.a. safeValue), which keeps spaces and slashes out of version values.
package com.google.firebase

object FirebaseCommonRegistrar {
    @JvmStatic
    fun a(value: String): String = value.replace(' ', '_').replace('/', '_')
}
