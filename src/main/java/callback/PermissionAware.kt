package callback

/** A fragment that reacts when the app's permissions may have changed (after a request returns). */
interface PermissionAware {
    fun onPermissionsRefreshed()
}
