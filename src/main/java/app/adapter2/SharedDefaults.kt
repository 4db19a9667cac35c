package app.adapter2

/** Values shared by every user of the process-wide adapter, by key. */
class SharedDefaults {
    private val values = HashMap<String, Any?>()

    @Synchronized
    fun get(key: String): Any? = values[key]

    @Synchronized
    fun put(key: String, value: Any?) {
        values[key] = value
    }
}
