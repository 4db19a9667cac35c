/*
 * Shows a bottom-sheet color picker that cannot be cancelled, dragged or closed by an outside
 * touch, sized to a height passed in arguments. onAttach finds the BaseSliderFragment that
 * receives colors. The picker view's change, done and cancel listeners route events to
 * ColorChangedCallback, EditRefreshCallback and ClickOwnerListener, and the first two read
 * colorPickerListener and selectedColor back from this fragment.
 */
package app.editpage.color

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.galdafen.droid.gifmaker.R
import app.viewbinding.ItemFpsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.adjust.BaseSliderFragment

class ColorPickerDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null if the parent is neither a BaseSliderFragment nor a NavHostFragment holding one,
     * and color changes are then ignored.
     */
    var colorPickerListener: BaseSliderFragment?=null
    var selectedColor: Int=0
    /**
     * Pixel height used for both the peek height and the picker view. The 300 default applies only
     * when no arguments are set.
     */
    var height = 300
    lateinit var binding: ItemFpsBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The first BaseSliderFragment among the NavHostFragment's children is taken. A parent
        // that is itself a BaseSliderFragment is used directly.
        when (parent) {
            is NavHostFragment -> {
                val fragments = parent.childFragmentManager.fragments
                for (f in fragments) {
                    if (f is BaseSliderFragment) {
                        colorPickerListener = f
                        break
                    }
                }
            }

            is BaseSliderFragment -> {
                colorPickerListener = parent
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = ItemFpsBinding.inflate(layoutInflater,container,false)
        // When arguments exist, Bundle.getInt returns 0 for a missing key, so a bundle without
        // "_height_" gives a height of 0, not 300.
        if (arguments != null){
            this.selectedColor = requireArguments().getInt("_color_")
            this.height = requireArguments().getInt("_height_")
        }
        isCancelable = false

        binding.let {
            it.colorPickerView.setColor(selectedColor)
            it.colorPickerView.setOnCancelListener(ClickOwnerListener(28, this))
            it.colorPickerView.setOnDoneListener(EditRefreshCallback(0, this))
            it.colorPickerView.setOnColorChangedListener(ColorChangedCallback(0, this))
            // Hides the selector button row inside the picker view.
            it.colorPickerView.findViewById<View>(R.id.cl_button_selector).visibility = View.GONE
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with((dialog as BottomSheetDialog).behavior){
            val displayMetrics = DisplayMetrics()
            (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // peekHeight equals the picker view's height, so the sheet opens at that size. With
            // dragging disabled, the user cannot expand or collapse it.
            peekHeight = height
        }


        (dialog as BottomSheetDialog).behavior.isDraggable = false
        binding.colorPickerView.layoutParams.height = this.height
        dialog?.findViewById<View>(R.id.touch_outside)!!.layoutParams.height = -1
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(2)
    }


}
