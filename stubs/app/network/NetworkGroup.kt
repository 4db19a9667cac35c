// Stand-in for an ads SDK's network group under a minified name (app.network.NetworkGroup): the
// ids of the networks in a group, in order.
package app.network

class NetworkGroup(@JvmField val ids: List<String>)
