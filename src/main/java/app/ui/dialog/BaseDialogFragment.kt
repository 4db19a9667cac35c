package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import k2.a_2

/**
 * A dialog fragment whose content is a view binding: made in [onCreateBinding], filled in
 * [onBindBinding] once the view exists, and dropped with the view. [isCancelable] decides whether
 * back cancels the dialog and [isDismissable] whether a touch outside it does.
 */
abstract class BaseDialogFragment<VB : a_2> : InsetsDialogFragment() {
    private var binding: VB? = null

    abstract fun onCreateBinding(inflater: LayoutInflater, group: ViewGroup?): VB

    abstract fun onBindBinding(viewBinding: VB, savedInstanceState: Bundle?)

    open fun isDismissable(): Boolean = true

    fun requireBinding(): VB =
        binding ?: throw IllegalStateException("The binding of $this is used outside its view's lifetime.")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setCancelable(isCancelable())
            setCanceledOnTouchOutside(isDismissable())
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindBinding(requireBinding(), savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
