package app.size

/** Gives the size an image request is loaded at, waiting for layout when it needs to. */
interface SizeResolver {
    suspend fun size(): Size2
}
