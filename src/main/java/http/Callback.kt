package http

/**
 * Receives the outcome of an enqueued [NetworkCall]: [onResponse] with the answer, or [onFailure]
 * when the request could not be made or was cancelled.
 */
interface Callback<T> {
    fun onFailure(call: NetworkCall<T>, t: Throwable)

    fun onResponse(call: NetworkCall<T>, response: Response<T>)
}
