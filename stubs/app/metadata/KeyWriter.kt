// Stand-in for a crash reporter's key writer under a minified name (app.metadata.KeyWriter): the
// store the keys of session [sessionId] are saved to (an app.tasks.CreditLimitDialog).
package app.metadata

class KeyWriter(@JvmField val store: Any, @JvmField val sessionId: Any)
