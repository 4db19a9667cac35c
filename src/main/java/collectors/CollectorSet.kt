/*
 * Bundles four collectors, for images, videos, lists and collections, into one object; the passed
 * context is not stored.
 */
package collectors

import android.content.Context
import collecting.Collector
import app.helpers.CommonUtils

class CollectorSet(
        context: Context,
        @JvmField val imageCollector: Collector,
        @JvmField val videoCollector: Collector,
        @JvmField val listCollector: Collector,
        @JvmField val collectionsCollector: Collector
): CommonUtils()
