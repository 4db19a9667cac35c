/*
 * Builds the rotate page of the editor in the same way as the flip page. onCreateView inflates
 * fragment_rotate, checks its six views in turn, wraps them in a RotateFlipBinding and attaches a
 * RotateTouchListener to the left and right button rows. onAttach stores the parent EditorFragment
 * as listener, which the handlers use to rotate the editor's image, and onDetach clears it.
 */
package edit.rotateflip

import com.galdafen.droid.gifmaker.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import edit.rotateflip.RotateFlipBinding as EditPageBinding
import com.google.android.gms.internal.measurement.D1_2
import editor.BaseEditFragment
import editor.EditorFragment

class RotateFragment : BaseEditFragment() {

    /**
     * Set before the touch listeners are attached, so their handlers never see it uninitialized.
     */
    lateinit var binding: EditPageBinding
    var listener: EditorFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws unless the parent fragment is an EditorFragment.
        listener = parentFragment as EditorFragment
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_rotate, container, false)
        // id of the child view looked up last, reported when it is missing
        var missingId = R.id.left_rotate_icon
        // A null result at any step skips the remaining lookups and reaches the throw after the
        // nested block.
        val previewView = D1_2.f(R.id.left_rotate_icon, view) as ImageView?
        if (previewView != null) {
            missingId = R.id.left_rotate_button
            val previewBtn = D1_2.f(R.id.left_rotate_button, view) as LinearLayout?
            if (previewBtn != null) {
                missingId = R.id.left_rotate_text
                val textView = D1_2.f(R.id.left_rotate_text, view) as TextView?
                if (textView != null) {
                    missingId = R.id.right_rotate_icon
                    val toolbar = D1_2.f(R.id.right_rotate_icon, view) as ImageView?
                    if (toolbar != null) {
                        missingId = R.id.right_rotate_button
                        val toolbarBtn = D1_2.f(R.id.right_rotate_button, view) as LinearLayout?
                        if (toolbarBtn != null) {
                            missingId = R.id.right_rotate_text
                            val zoomView = D1_2.f(R.id.right_rotate_text, view) as TextView?
                            if (zoomView != null) {

                                binding = EditPageBinding(view as ConstraintLayout, previewView, previewBtn, textView, toolbar, toolbarBtn, zoomView, 1)

                                // Mode 0 on the left row and mode 1 on the right row set the
                                // rotation direction in RotateTouchListener.
                                binding.previewBtn.setOnTouchListener(RotateTouchListener(this, 0))
                                binding.toolbarBtn.setOnTouchListener(RotateTouchListener(this, 1))


                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout without right_rotate_button leaves missingId at that id, so the
        // message names it and the text lookup never runs.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetach() {
        super.onDetach()
        // With listener null, later touches still restyle the buttons but skip rotating and
        // saving.
        listener = null
    }

}
