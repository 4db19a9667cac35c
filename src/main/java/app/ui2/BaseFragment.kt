/*
 * Base fragment that registers a network callback helper in onCreate and unregisters it in
 * onDestroy, both with the fragment's context. It also records in viewCreated that onViewCreated
 * has run. Subclasses override onNetworkChanged and handlesBackPress.
 */
package app.ui2

import android.net.Network
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.config.ExtendedConfig

open class BaseFragment : Fragment(), NetworkListener {
    private val networkCallbacks = ExtendedConfig(1)
    protected var viewCreated = false

    open val handlesBackPress = false

    /**
     * Empty by default; subclasses override it to react.
     */
    override fun onNetworkChanged(network: Network) {
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext is valid here because onCreate runs while the fragment is attached.
        networkCallbacks.register(requireContext(), this)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        networkCallbacks.unregister(requireContext())
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }
}
