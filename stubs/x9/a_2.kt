// Stand-in for a minified element handed to a resolver (R9.d_2). Its callers only pass it on, so
// it declares no members.
package x9

interface a_2
