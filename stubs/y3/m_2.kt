// Stand-in for the minified name y3.m of a billing connector library's connection state, as the
// connector reports it to its listener.
package y3

enum class m_2 {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
