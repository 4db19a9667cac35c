package app.obdelia

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.c0

import app.billing.ProductDetailsHolder
import app.binding.MultiLayoutBinding

import com.google.android.gms.internal.measurement.D1_2
import com.galdafen.droid.gifmaker.R

/**
 * A dialog fragment showing information about the premium
 * functionality. It dismisses itself once a subscription exists.
 */
class ProcessInfoDialog : DialogFragment() {

    /**
     * Assigned in onCreateView only once every required child view has been found, so reading it
     * before then throws.
     */
    lateinit var binding: MultiLayoutBinding
    var wasDismissed = false
    val resultLauncher
            = registerForActivityResult(c0(9)) {
        wasDismissed = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checking if there is a subscription
        if (ProductDetailsHolder.hasSubscription()) {
            // Dismiss this dialog because it is not needed
            M(false, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removing the background
        S?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflating the layout
        val rootView = inflater.inflate(
            /* layoutResID = */ R.layout.fragment_info_dialog,
            /* root = */ container,
            /* attachToRoot = */ false
        )
        // Looking up the required child views
        var missingId = R.id.info_description_text
        // Each lookup first records its ID in missingId, so a failed lookup reports the exact view
        // that is absent from the layout.
        val firstView = D1_2.f(R.id.info_description_text, rootView) as AppCompatTextView?
        if (firstView != null) {
            missingId = R.id.premium_button
            val secondView = D1_2.f(R.id.premium_button, rootView) as AppCompatTextView?
            if (secondView != null) {
                missingId = R.id.title_text
                // This view must be present in the layout, but the binding does not keep it.
                if ((D1_2.f(R.id.title_text, rootView) as AppCompatTextView?) != null) {
                    missingId = R.id.proceed_button
                    val thirdView = D1_2.f(R.id.proceed_button, rootView) as AppCompatTextView?
                    if (thirdView != null) {
                        // Get the binding for that layout
                        binding = MultiLayoutBinding(rootView as CardView, firstView, secondView, thirdView, 3)
                        // Getting the slide count
                        val slideCountStr = getString(R.string.slide_count, "3")
                        // The slide count is formatted first and then embedded, so the description
                        // holds the exact text that gets bolded below.
                        val description = getString(R.string.process_descr, slideCountStr)
                        // Filling the description TextView with a formatted string:
                        // slide count is displayed bold
                        val descriptionView: TextView = binding.firstView as AppCompatTextView
                        val builder = SpannableStringBuilder(description)
                        val span = StyleSpan(Typeface.BOLD)
                        // Both ends are computed from the first occurrence, so only that
                        // occurrence is bolded. If the text is not found, start is -1 and setSpan
                        // throws.
                        val start = description.indexOf(slideCountStr)
                        val end = description.indexOf(slideCountStr)
                        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the count
                        // does not become bold.
                        builder.setSpan(span, start, slideCountStr.length + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        descriptionView.text = builder
                        (binding.thirdView as AppCompatTextView).setOnClickListener(ProcessInfoClickListener(this, 0))
                        (binding.secondView as AppCompatTextView).setOnClickListener(ProcessInfoClickListener(this, 1))
                        // Dismissing on recreation if needed
                        if (savedInstanceState != null) {
                            // The flag is read only when the dialog is being recreated from saved
                            // state; the first showing ignores it.
                            val dismissOnRecreate = arguments?.getBoolean("dismissOnRecreation")
                            if (dismissOnRecreate == true) {
                                M(false, false)
                            }
                        }
                        // Returning the root view
                        return binding.root as CardView
                    }
                }
            }
        }
        // Reached only when some required view is absent; missingId holds the first ID that
        // failed.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Subscription status is checked again on every resume, so a purchase made while the app was
     * in the background also closes the dialog.
     */
    override fun onResume() {
        super.onResume()
        // Checking if there is a subscription
        if (ProductDetailsHolder.hasSubscription()) {
            // Dismissing the dialog in this case
            M(false, false)
        }
    }
}
