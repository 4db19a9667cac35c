package picker.support

/** The app set id's last-used time could not be written. */
class AppSetStoreException(message: String) : Exception(message)
