// Stand-in for the minified Okio Source: the served okio.Source.
package ph

typealias F_2 = okio.Source
