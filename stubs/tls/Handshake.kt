// Stand-in for OkHttp's TLS handshake record (okhttp3.Handshake, whose constructor is internal to
// OkHttp) under another name. The peer's certificates are read once, when first asked for.
package tls

import java.security.cert.Certificate

class Handshake(
    val tlsVersion: TlsVersion,
    val cipherSuite: CipherSuite,
    val localCertificates: List<Certificate>,
    peerCertificatesFn: () -> List<Certificate>
) {
    val peerCertificates: List<Certificate> by lazy { peerCertificatesFn() }

    override fun toString(): String =
        "Handshake{tlsVersion=$tlsVersion cipherSuite=$cipherSuite peerCertificates=${peerCertificates.size} localCertificates=${localCertificates.size}}"
}
