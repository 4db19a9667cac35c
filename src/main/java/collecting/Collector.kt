package collecting

import android.content.Context

/**
 * One media source of a CollectorSet: the provider (an image, video, combined-list or collection
 * loader) and the application context it loads with.
 */
class Collector(@JvmField val provider: Any, @JvmField val context: Context)
