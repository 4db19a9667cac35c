package com.talletia.cloudgyf.storage

import com.google.gson.GsonBuilder

/**
 * The minified name b of the GsonBuilder setting that the category cache and the favorites store
 * turn on before create(): null fields are written too, so a stored list reads back with the same
 * fields it was saved with.
 */
internal fun GsonBuilder.b(): GsonBuilder = serializeNulls()
