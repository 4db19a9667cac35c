// Stand-in for Retrofit's HttpException under a minified name: a call that got a non-2xx answer.
package app.player.events

class ResponseException(@JvmField val response: Any?) : RuntimeException("HTTP request failed: $response")
