package app.helpers

/** The app events of this session, grouped by the [EditHost] that logged them. */
class DraftRecord {
    private val stateMap = HashMap<EditHost, SessionEvents>()

    @Synchronized
    fun keySet(): Set<EditHost> = HashSet(stateMap.keys)

    @Synchronized
    fun get(accessTokenAppIdPair: EditHost): SessionEvents? = stateMap[accessTokenAppIdPair]

    @Synchronized
    fun getOrCreate(accessTokenAppIdPair: EditHost): SessionEvents =
        stateMap.getOrPut(accessTokenAppIdPair) { SessionEvents() }
}
