/*
 * Fragment whose only view is a plain empty View used as vertical space.
 */
package app.gifmaker.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.BaseFragment
import com.galdafen.droid.gifmaker.R

class SpacerFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The height comes from a dimension resource and replaces whatever height the container's
        // layout params held.
        view.layoutParams.height = resources.getDimensionPixelSize(R.dimen.detail_view_aspect_ratio_scale)
        super.onViewCreated(view, savedInstanceState)
    }
}
