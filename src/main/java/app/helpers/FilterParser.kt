package app.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import com.galdafen.droid.common.permission.data.Permission
import com.galdafen.droid.common.permission.data.PermissionGroup
import com.galdafen.droid.common.permission.data.PermissionOutcome
import permission.checkPermission

/**
 * Helpers the picker and the purchase screen share: the application context, links, and
 * permission checks.
 */
object FilterParser {
    /** The application context. */
    @JvmStatic
    fun appContext(): Context = AppContextHolder.appContext()

    /** Opens [url] in the app that handles web links; throws when none can. */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Whether every permission name of [group] is held. */
    @JvmStatic
    fun checkPermission(context: Context, group: PermissionGroup): PermissionGroup.Status =
        PermissionGroup.Status(
            group,
            group.names.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        )

    /** The outcome of each permission of [permissions], in order. */
    @JvmStatic
    fun checkPermissions(context: Context, permissions: Iterable<*>): List<PermissionOutcome> =
        permissions.map { context.checkPermission(it as Permission) }

    /** The outcome of each permission of [permissions], in order. */
    @JvmStatic
    fun parse(context: Context, permissions: Iterable<*>): List<PermissionOutcome> = checkPermissions(context, permissions)

    /** The package fragments [provider] holds for the package [fqName]. */
    @JvmStatic
    fun collectPackageFragments(
        provider: descriptors.PackageFragmentProvider,
        fqName: names.ClassId.FqName
    ): ArrayList<descriptors.PackageFragmentDescriptor> =
        ArrayList<descriptors.PackageFragmentDescriptor>().also { provider.collectPackageFragments(fqName, it) }

    /** The access token of the current sign-in, if any (view indexing requests carry it). */
    @JvmStatic
    fun current(): String? = app.auth.AuthRequest.current

    /**
     * The filter a filter list item's JSON describes: its "name" and its "matrix", the 20 values of
     * its colour matrix; throws [org.json.JSONException] when the matrix is missing or not numbers.
     */
    @JvmStatic
    fun parse(json: org.json.JSONObject): app.filter.model.Filter {
        val values = json.getJSONArray("matrix")
        if (values.length() != 20) throw org.json.JSONException("matrix has ${values.length()} values, not 20")
        return app.filter.model.Filter(json.optString("name").ifEmpty { null }, FloatArray(20) { values.getDouble(it).toFloat() })
    }
}
