// Stand-in for the ads SDK's minified ad loader client (not served here): loads through its ad
// manager.
package adclient

class AdLoaderClient(@JvmField val adManager: AdManagerClient)
