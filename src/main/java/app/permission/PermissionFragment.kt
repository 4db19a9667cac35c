package app.permission

import android.app.Dialog
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Asks for the permissions of its [requests] in one system request. Two flags live in delegates
 * kept across recreation: whether a request is waiting for its answer, and whether the rationale
 * was just shown (so it is not shown twice in a row).
 */
class PermissionFragment : Fragment() {

    /** One caller's wish: the permission names it needs. */
    class PermissionRequest(private val names: List<String>) {
        fun getNames(): List<String> = names
    }

    /** Starts the system permission request for the names given. */
    fun interface Launcher {
        fun a(names: Array<String>)
    }

    /** A Boolean flag kept in the fragment's arguments under [key], false until set. */
    class FlagDelegate(private val key: String) : ReadWriteProperty<PermissionFragment, Any?> {
        override fun getValue(thisRef: PermissionFragment, property: KProperty<*>): Any? =
            thisRef.arguments?.getBoolean(key, false) ?: false

        override fun setValue(thisRef: PermissionFragment, property: KProperty<*>, value: Any?) {
            val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            arguments.putBoolean(key, value as Boolean)
        }
    }

    @JvmField val stateDelegate = FlagDelegate("awaiting_result")
    @JvmField val reminderDelegate = FlagDelegate("rationale_shown")
    var awaitingResult: Any? by stateDelegate
    var rationaleShown: Any? by reminderDelegate

    @JvmField val requests = ArrayList<PermissionRequest>()
    lateinit var rationaleDialog: Dialog
    @JvmField var permissionLauncher: Launcher? = null

    /** The answer of the last request: each permission asked and whether it was granted. */
    @JvmField var lastResult: Map<String, Boolean> = emptyMap()

    fun permissionRequests(): List<PermissionRequest> = requests

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            lastResult = result
            awaitingResult = false
        }
        permissionLauncher = Launcher { names -> launcher.launch(names) }
    }

    companion object {
        /** The two flags, in the order the request code reads them: waiting, rationale shown. */
        @JvmField
        val delegates: Array<KProperty<*>> = arrayOf(PermissionFragment::awaitingResult, PermissionFragment::rationaleShown)
    }
}
