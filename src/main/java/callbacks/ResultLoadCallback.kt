package callbacks

/**
 * Told how loading a generated result went: holds the progress shown meanwhile and the request
 * (a requests.GenerationRequest) it loads for.
 */
interface ResultLoadCallback {
    val progress: Any
    val request: Any

    fun onFailure(error: Throwable)
}
