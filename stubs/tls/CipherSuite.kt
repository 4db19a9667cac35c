// Stand-in for OkHttp's cipher suite (okhttp3.CipherSuite) under another name; OkHttp is not on this
// build's class path. One instance per suite: names that differ only in an SSL_/TLS_ prefix are the
// same suite.
package tls

class CipherSuite private constructor(val javaName: String) {
    override fun toString(): String = javaName

    companion object {
        private val instances = HashMap<String, CipherSuite>()

        @JvmStatic
        @Synchronized
        fun forJavaName(javaName: String): CipherSuite {
            instances[javaName]?.let { return it }
            val suite = instances[secondaryName(javaName)] ?: CipherSuite(javaName)
            instances[javaName] = suite
            return suite
        }

        private fun secondaryName(javaName: String): String = when {
            javaName.startsWith("TLS_") -> "SSL_" + javaName.substring(4)
            javaName.startsWith("SSL_") -> "TLS_" + javaName.substring(4)
            else -> javaName
        }
    }
}
