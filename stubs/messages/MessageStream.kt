// Stand-in for the message stream gRPC hands to a framer: the message's bytes as java.io.InputStream.
package messages

typealias MessageStream = java.io.InputStream
