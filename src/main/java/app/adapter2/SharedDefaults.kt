package app.adapter2

/** Values shared by every user of the process-wide adapter, by key. */
class SharedDefaults {
    @JvmField
    val values = HashMap<String, Any?>()
}
