// Stand-in for OkHttp's cipher suite under another name: okhttp3.CipherSuite itself.
package tls

typealias CipherSuite = okhttp3.CipherSuite
