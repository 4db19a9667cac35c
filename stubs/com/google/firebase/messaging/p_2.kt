// Stand-in for the minified class p_2 of the messaging library as callers reach it here: a small
// holder that carries one object ([e]) for a listener or a lookup result, with a kind telling the
// holder's use where one class serves several.
package com.google.firebase.messaging

class p_2(@JvmField val kind: Int, @JvmField val e: Any?) {

    /** A holder of kind 0 for [e]. */
    constructor(e: Any?) : this(0, e)
}
