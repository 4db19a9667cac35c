// Stand-in for the entry point of a file download library (not served here) under the name the
// app gives it: download(url, dirPath, fileName) starts a request builder, build() makes the
// request (requests.Subscription), which the caller then starts.
package downloads

import requests.Subscription

object FragmentHelper {
    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String): Builder = Builder(url, dirPath, fileName)

    class Builder(private val url: String, private val dirPath: String, private val fileName: String) {
        fun build(): Subscription = Subscription(url, dirPath, fileName)
    }
}
