// Stand-in for OkHttp's TLS version enum (okhttp3.TlsVersion) under another name; OkHttp is not on
// this build's class path.
package tls

enum class TlsVersion(val javaName: String) {
    TLS_1_3("TLSv1.3"),
    TLS_1_2("TLSv1.2"),
    TLS_1_1("TLSv1.1"),
    TLS_1_0("TLSv1"),
    SSL_3_0("SSLv3");

    companion object {
        /** The version an SSLSession's protocol names; an unknown name is an error. */
        @JvmStatic
        fun forJavaName(javaName: String): TlsVersion =
            values().firstOrNull { it.javaName == javaName }
                ?: throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }
}
