package app.core

/**
 * The one app-wide manager, made on first request and shared by every screen after that.
 */
class AppManager private constructor() {
    companion object {
        @Volatile
        private var instance: AppManager? = null

        @JvmStatic
        fun getInstance(): AppManager =
            instance ?: synchronized(this) { instance ?: AppManager().also { instance = it } }
    }
}
