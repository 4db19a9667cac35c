// Stand-in for the WebView support library's boundary interface of the same name
// (org.chromium.support_lib_boundary, from androidx.webkit, not served here): what WebView reports
// of its start-up, the UI-thread time it took and the places that blocked the UI thread.
package org.chromium.support_lib_boundary

interface WebViewStartUpResultBoundaryInterface {
    fun getTotalTimeInUiThreadMillis(): Long?

    fun getBlockingStartUpLocations(): List<Throwable>
}
