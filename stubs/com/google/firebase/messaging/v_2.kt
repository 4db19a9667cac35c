// Stand-in for Firebase's component container (com.google.firebase.components.ComponentContainer)
// under its minified name: looks up the instance that provides a type.
package com.google.firebase.messaging

interface v_2 {
    /** The instance providing [type]; throws when none is registered. */
    fun c(type: Class<*>): Any?
}
