// Stand-in for a minified query request: what to ask for and how many results.
package source

data class RequestSpec(val query: String, val limit: Int)
