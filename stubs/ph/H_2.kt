// Stand-in for the minified Okio Timeout: the served okio.Timeout.
package ph

typealias H_2 = okio.Timeout
