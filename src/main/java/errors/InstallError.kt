package errors

/** An in-app update failure with its error code (-9: the update API is not available). */
class InstallError(@JvmField val errorCode: Int) : Exception("Install Error($errorCode)")
