// Stand-in for a minified dependency module: makes each binding of the graph by its kind from the
// values it depends on.
package appgraph

interface GraphModule {
    fun create(kind: Int, dependencies: List<Any>): Any
}
