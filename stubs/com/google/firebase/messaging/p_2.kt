// Stand-in for the minified class p_2 of the messaging library as callers reach it here: a small
// holder that carries one object ([e]) for a listener or a lookup result, with a kind telling the
// holder's use where one class serves several.
package com.google.firebase.messaging

import header.HeaderVisitor
import visitors.AnnotationVisitor

class p_2(@JvmField val kind: Int, @JvmField val e: Any?) : AnnotationVisitor {

    /** A holder of kind 0 for [e]. */
    constructor(e: Any?) : this(0, e)

    /** As a visitor (kind 5, Kotlin reflection's metadata reader), hands each kotlin.Metadata argument to the header reader in [e]. */
    override fun visit(name: String, value: Any?) {
        (e as HeaderVisitor).readMetadataArgument(name, value)
    }
}
