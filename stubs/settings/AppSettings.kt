// Stand-in for the fetched app settings of an analytics SDK (FetchedAppSettings): whether codeless
// event binding is on for the app.
package settings

class AppSettings(val featureEnabled: Boolean)
