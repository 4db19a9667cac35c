// Stand-in for the consent SDK's minified request to load and show a form over an activity.
package core

class ActivityRequest(@JvmField val activity: Any, @JvmField val callback: Any)
