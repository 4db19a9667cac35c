package app.appcheck

/** How a stored app check token was made. */
enum class TokenType { DEFAULT_APP_CHECK_TOKEN, UNKNOWN_APP_CHECK_TOKEN }
