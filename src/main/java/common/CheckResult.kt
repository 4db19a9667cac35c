package common

/**
 * The outcome of checking the tables on disk against the schema: whether they match and, when they
 * do not, a message giving the expected and the found shape of the first table that differs.
 */
class CheckResult(
    @JvmField val isValid: Boolean,
    @JvmField val expectedFoundMsg: String?,
    @JvmField val schemaVersion: Int,
)
