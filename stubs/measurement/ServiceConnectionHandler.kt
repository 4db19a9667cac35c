// Stand-in for Play measurement's minified service connection of the client.
package measurement

class ServiceConnectionHandler(@JvmField val client: ServiceClient)
