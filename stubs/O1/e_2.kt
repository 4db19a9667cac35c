// Stand-in for the minified cache key updater of Glide's options (Option.CacheKeyUpdater): adds
// an option's key bytes and value to a disk cache key digest.
package O1

import java.security.MessageDigest

interface e_2 {
    fun g(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest)
}
