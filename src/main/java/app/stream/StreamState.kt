package app.stream

/** The life of a stream to the backend. */
enum class StreamState { Initial, Starting, Open, Healthy, Error, Backoff }
