package stores

/** A source of the surprise texts, read by key. */
interface TextStore {
    fun getText(key: String): String?
}
