package com.talletia.cloudgyf.pojo

import java.io.Serializable

/**
 * One category of the other GIF source, cached as JSON by its flavour's cache.
 */
data class GfycatCategory(
    val tag: String? = null,
    val tagText: String? = null
) : Serializable
