// Stand-in for the Play ads SDK's adapter response info under a minified name (adapters.AdapterInfo):
// the adapter class that answered and its latency.
package adapters

class AdapterInfo(val adapterClassName: String, val latencyMillis: Long)
