package app.provider

/** A value handed out by a provider, read with get(). */
fun interface ProvidedValue {
    fun get(): Any?
}
