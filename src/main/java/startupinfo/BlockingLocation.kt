package startupinfo

/** One place where WebView's start-up blocked the UI thread. */
class BlockingLocation
