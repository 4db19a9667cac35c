// Stand-in for a Glide loader under a minified name (cacheloading.CacheLoader): loads what the
// file cache holds.
package cacheloading

import app.media6.FileCacheHelper
import loading.Loader

class CacheLoader(@JvmField val cache: FileCacheHelper) : Loader
