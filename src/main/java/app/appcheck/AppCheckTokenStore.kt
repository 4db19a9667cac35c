package app.appcheck

/** Keeps the app check token in memory, restored from [storage] at start. */
class AppCheckTokenStore(@JvmField val storage: AppCheckStorage) {
    @Volatile
    @JvmField
    var cachedToken: AppCheckToken? = null
}
