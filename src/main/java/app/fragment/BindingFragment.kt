/*
 * Ties a view binding to the fragment's view lifetime: onCreateView stores the binding,
 * onViewCreated runs onBindingCreated and then the actions queued by whenBound, and onDestroyView
 * clears the queue, calls onDestroyBinding and drops the binding. getBinding throws outside that
 * window. Window insets reach onBindingWindowInsets, while the other two insets hooks only check
 * that a binding exists.
 */
package app.fragment

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import component.WindowInsetsListener
import errors.ErrorUtils
import k2.a_2

abstract class BindingFragment<VB : a_2> : BaseFragment(), WindowInsetsListener<VB> {
    private var boundBinding: VB? = null
    private val bindingActions = lazy { ArrayList<Function1<VB, Unit>>() }

    protected open fun onDestroyBinding(binding: VB) {
        com.bumptech.glide.d_2.u(binding)
    }

    final override fun onWindowInsetsApplied(windowInsetsCompat: WindowInsetsCompat) {
        onBindingWindowInsets(getBinding(), windowInsetsCompat)
    }

    final override fun onInsetsApplied(insets: Insets) {
        // Fails fast when the binding is not set
        getBinding()
    }

    final override fun onImeHeightChanged(imeHeight: Int) {
        // Fails fast when the binding is not set
        getBinding()
    }

    /**
     * Runs at once while a binding exists; otherwise the action waits in the queue until the next
     * onViewCreated.
     */
    fun whenBound(function: Function1<VB, Unit>) {
        val it = boundBinding
        if (it != null) {
            function.invoke(it)
        } else bindingActions.value.add(function)
    }

    fun getBinding(): VB {
        val it = boundBinding
        return it
                ?: ErrorUtils.throwIllegalState(
                    "ViewBinding is not set. Check the implementation of onCreateViewBinding() and onCreateView().",
                    "bcl_user_interface")
    }

    protected open fun onBindingCreated(binding: VB, savedInstanceState: Bundle?) {
        com.bumptech.glide.d_2.v(binding)
    }

    protected open fun onBindingWindowInsets(binding: VB, windowInsets: WindowInsetsCompat) {
        com.bumptech.glide.d_2.w(binding, windowInsets)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before root is returned, so getBinding already works by the time
        // onViewCreated runs.
        val binding = onCreateViewBinding(inflater, container).also { this.boundBinding = it }
        return binding.root
    }

    final override fun onDestroyView() {
        // The queue is cleared so actions meant for this view never run against the next one, and
        // the binding is nulled last so onDestroyBinding still receives it.
        super.onDestroyView()
        bindingActions.value.clear()
        val binding = boundBinding
        if (binding != null) onDestroyBinding(binding)
        this.boundBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = boundBinding
        if (binding != null) {
            // onBindingCreated runs before the queued actions so they see its setup; clearing
            // afterwards makes each queued action run only once.
            onBindingCreated(binding, savedInstanceState)
            bindingActions.value.forEach { it.invoke(binding) }
            bindingActions.value.clear()
        }
    }

    /** The binding, as getBinding: throws outside the window between onCreateView and onDestroyView. */
    fun requireBinding(): VB = getBinding()

    /** The binding, for subclasses: as getBinding, it throws outside the view's lifetime. */
    protected val binding: VB
        @JvmName("bindingValue") get() = getBinding()
}
