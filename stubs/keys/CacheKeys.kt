// Stand-in for a minified cache-key helper: one key per request value, the same for equal requests.
package keys

import java.util.UUID

object CacheKeys {
    @JvmStatic
    fun keyFor(request: Any?): UUID = UUID.nameUUIDFromBytes(request.toString().toByteArray())
}
