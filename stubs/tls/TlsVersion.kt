// Stand-in for OkHttp's TLS version enum under another name: okhttp3.TlsVersion itself.
package tls

typealias TlsVersion = okhttp3.TlsVersion
