// Stand-in for an outside library's message (messaging.Message) under a minified name: a kind and
// what it carries.
package messaging

class Message(val what: Int, val payload: Any?)
