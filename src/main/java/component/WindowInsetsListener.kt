package component

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * A screen whose view comes from a view binding of type VB.
 */
interface WindowInsetsListener<VB> {
    fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
