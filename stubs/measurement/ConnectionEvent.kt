// Stand-in for Play measurement's minified connection event, tied to its connection handler.
package measurement

class ConnectionEvent(@JvmField val handler: Any)
