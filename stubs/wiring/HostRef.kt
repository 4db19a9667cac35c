// Stand-in for a minified reference to a measurement host.
package wiring

class HostRef(@JvmField val host: Any)
