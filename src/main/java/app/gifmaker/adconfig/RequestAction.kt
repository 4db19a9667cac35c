package app.gifmaker.adconfig

/** Hears how an in-app update request ended: the update info, or the error. */
interface RequestAction {
    fun onUpdateInfo(info: Any?)

    fun onUpdateError(error: Exception)
}
