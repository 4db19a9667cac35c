// Stand-in for the renamed name http.MediaType2 of OkHttp's MediaType (served).
package http

typealias MediaType2 = okhttp3.MediaType
