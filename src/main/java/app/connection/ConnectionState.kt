package app.connection

/** What is known of the connection to the backend. */
enum class ConnectionState { UNKNOWN, ONLINE, OFFLINE }
