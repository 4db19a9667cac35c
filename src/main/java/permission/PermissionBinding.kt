/*
 * Wraps the inflated media permission layout for the fragment that shows it. inflate() inflates
 * picker3_permission, and bind() looks up the message text and the grant button by id and keeps
 * them with the root LinearLayout.
 */
package permission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.galdafen.droid.gifmaker.R

/** View binding of the media permission screen (layout picker3_permission). */
class PermissionBinding private constructor(
    private val rootView: LinearLayout,
    val message: TextView,
    val grantButton: Button
) : k2.a_2 {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PermissionBinding {
            val root = inflater.inflate(R.layout.picker3_permission, parent, attachToParent)
            // When attached, inflate() returns the parent rather than the new layout, so the
            // layout is taken as the parent's last child. bind() throws a ClassCastException if
            // that view is not a LinearLayout.
            return bind(if (attachToParent) (parent as ViewGroup).getChildAt(parent.childCount - 1) else root)
        }

        @JvmStatic
        fun bind(view: View): PermissionBinding = PermissionBinding(
            view as LinearLayout,
            view.findViewById(R.id.picker3_permission_message),
            view.findViewById(R.id.picker3_permission_grant)
        )
    }
}
