// Stand-in for Kotlin reflection's SamConversionResolverImpl under a minified name.
package sam

import app.lock.GifPanelController

class ConversionResolver(@JvmField val storageManager: GifPanelController, @JvmField val samWithReceiverResolvers: List<*>)
