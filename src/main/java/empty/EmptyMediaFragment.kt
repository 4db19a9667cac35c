/*
 * Builds its view in code as a single TextView, so no layout is inflated, and marks itself through
 * EmptyMediaMarker.
 */
package empty

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galdafen.droid.gifmaker.R

/** Shown by a collection fragment when the chosen collection holds no media. */
class EmptyMediaFragment : Fragment(), EmptyMediaMarker {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // Filling the container in both directions lets the centring put the text mid-screen.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setText(R.string.picker_no_media)
        }
}
