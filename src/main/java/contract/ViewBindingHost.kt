package contract

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ScreenBinding

/**
 * A screen whose content view comes from a view binding.
 */
interface ViewBindingHost {
    fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ScreenBinding
}
