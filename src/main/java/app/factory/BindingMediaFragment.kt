/*
 * Base fragment that owns a view binding across the view lifecycle: createChildView inflates and
 * stores it, onViewCreated runs the onBindingCreated hook and then any actions queued by
 * runWhenBound, and onDestroyView drops the queue, calls onUnbind and clears the binding. Between
 * onDestroyView and the next createChildView the binding is null, so runWhenBound queues its
 * action and requireBinding fails.
 */
package app.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import errors.throwIllegalState
import screen.ScreenHost

/**
 * The cast of inflateBinding's result to VB is unchecked, so a subclass returning another
 * binding type fails only when it is used.
 */
@Suppress("UNCHECKED_CAST")
abstract class BindingMediaFragment<VB : ViewBinding> : MediaFragmentCore(), ScreenHost {
    /**
     * Lazily created list of actions waiting for a binding; each queued action runs once, in the
     * order it was added.
     */
    private val pendingActions = lazy { ArrayList<(VB) -> Unit>() }

    internal var viewBinding: VB? = null

    internal fun hasBinding() = viewBinding != null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    internal open fun onUnbind(binding: VB) {
        com.bumptech.glide.d_2.u(binding)
    }

    internal open fun onBindingCreated(binding: VB, savedInstanceState: Bundle?) {
        com.bumptech.glide.d_2.v(binding)
    }

    /**
     * Fails through throwIllegalState when no binding is held, that is before createChildView or
     * after onDestroyView.
     */
    internal fun requireBinding(): VB = viewBinding
        ?: throwIllegalState(
            message = "ViewBinding is not set. Check the implementation of onCreateViewBinding() and onCreateView().", tag = "bcl_user_interface"
        )

    internal fun runWhenBound(action: (VB) -> Unit) {
        viewBinding?.let({ binding ->
            action.invoke(binding)
        }) ?: pendingActions.value.add(action)
    }

    override fun createChildView(inflater: LayoutInflater, container: FrameLayout): View =
        (inflateBinding(inflater, container) as VB).also {
            viewBinding = it
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        pendingActions.value.clear()
        viewBinding?.let { onUnbind(it) }
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.also { binding ->
            onBindingCreated(
                binding = binding, savedInstanceState = savedInstanceState
            )

            pendingActions.let {
                it.value.forEach { action ->
                    action.invoke(binding)
                }

                // Cleared after the flush so the same actions do not run again on a later
                // onViewCreated.
                it.value.clear()
            }
        }
    }

    /** Whether the view binding exists, as a property ([hasBinding]). */
    internal val hasBinding: Boolean
        get() = viewBinding != null
}
