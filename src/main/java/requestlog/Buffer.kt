package requestlog

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/** Byte helpers of the request log. */
object Buffer {
    /**
     * The [algorithm] digest of [text]'s UTF-8 bytes as lower-case hex, or null when the platform
     * has no such algorithm.
     */
    @JvmStatic
    fun digest(text: String, algorithm: String): String? {
        val bytes = try {
            MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) hex.append(String.format("%02x", b.toInt() and 0xff))
        return hex.toString()
    }
}
