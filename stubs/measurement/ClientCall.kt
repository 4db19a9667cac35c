// Stand-in for Play measurement's minified call to the service: kind 2 tells it that the app went to
// the background.
package measurement

class ClientCall(private val client: ServiceClient, private val appInfo: ServiceClient.AppInfo, private val kind: Int) :
    Runnable {
    override fun run() {
        if (kind == 2) client.host.log.verbose.logValue(appInfo.packageName, "Told the service the app is in the background")
    }
}
