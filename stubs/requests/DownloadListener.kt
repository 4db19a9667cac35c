// Stand-in for a file download library's completion listener (not served here): told on the main
// thread that the file is in place, or why the download failed.
package requests

interface DownloadListener {
    fun onDownloadComplete()

    fun onError(error: Throwable)
}
