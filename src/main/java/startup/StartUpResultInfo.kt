package startup

/** The result of starting WebView as the app reads it: the time it spent on the UI thread. */
interface StartUpResultInfo {
    fun getTotalTimeInUiThreadMillis(): Long?
}
