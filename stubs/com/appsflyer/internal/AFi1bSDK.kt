// Stand-in for an AppsFlyer event payload (AppsFlyer is not served here): the event's fields.
package com.appsflyer.internal

class AFi1bSDK(@JvmField val fields: Map<String, Any?>)
