/*
 * Shows the keyboard settings screen as two tabs: one is highlighted depending on whether any
 * input method from this app's package is enabled, and the second is labelled by whether this app
 * holds the default keyboard. onCreateView must succeed before updateDefaultKeyboardText or
 * onResume run, since both use binding with !!. onResume checks the enabled list again each time
 * the fragment returns, so changes made in system settings show up then.
 */
package com.galdafen.droid.gifmaker.creategif.fragment

import adjustment.AdjustmentBinding
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galdafen.droid.gifmaker.R
import com.google.android.gms.internal.measurement.D1_2
import app.ui.tabs.KeyboardSettingsClickListener
import app.ui2.BaseFragment

class SettingsKeyBoardFragment : BaseFragment() {
    val disabledState: Int = 2

    val enabledState: Int = 1

    var binding: AdjustmentBinding? = null

    var tapCount: Int = 0

    // Sets the select button text depending on whether this app is the default input method
    fun updateDefaultKeyboardText() {
        // input_method is the standard input method service name; a detached fragment gives a null
        // context, and the non-null cast then throws.
        val inputMethodManager = context?.getSystemService("input_method") as InputMethodManager
        val enabledInputMethodList = inputMethodManager.enabledInputMethodList
        var info: InputMethodInfo? = null
        for (index in 0 until enabledInputMethodList.size) {
            val current = enabledInputMethodList[index]
            info = current
            // default_input_method is the secure setting holding the id of the current default
            // keyboard; the loop stops at the first enabled entry whose id equals it.
            if (current.id == Settings.Secure.getString(context?.contentResolver, "default_input_method")) {
                break
            }
        }
        // Kotlin's toString on a null receiver returns the text null, so an empty enabled list
        // compares that text with this app's package.
        val packageName = (info?.packageName).toString()
        // Only the package is compared, so any input method this package publishes counts as
        // selected.
        if (packageName == (context?.packageName).toString()) {
            (binding!!.textView16 as TextView).text = getString(R.string.keyboard_selected)
            return
        }
        (binding!!.textView16 as TextView).text = getString(R.string.follow_system)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        b: Bundle?
    ): View? {
        tapCount = 0
        val view = inflater.inflate(R.layout.fragment_keyboard_settings, group, false)
        // id follows the view being looked up, so when a lookup returns null the exception below
        // names that view.
        var id = R.id.keyboard_step_one_text
        if (D1_2.f(R.id.keyboard_step_one_text, view) as TextView? != null) {
            id = R.id.keyboard_step_two_text
            if (D1_2.f(R.id.keyboard_step_two_text, view) as TextView? != null) {
                id = R.id.enable_keyboard_button
                val view1 = D1_2.f(R.id.enable_keyboard_button, view) as TextView?
                if (view1 != null) {
                    id = R.id.switch_keyboard_button
                    val view2 = D1_2.f(R.id.switch_keyboard_button, view) as TextView?
                    if (view2 != null) {
                        val layout = view as ConstraintLayout
                        // The enable and switch buttons go into the binding; the two step texts
                        // are only checked for presence.
                        binding = AdjustmentBinding(layout, view1, view2, 10)
                        updateDefaultKeyboardText()
                        (binding!!.textView15 as TextView).isClickable = true
                        (binding!!.textView16 as TextView).isClickable = false
                        (binding!!.textView15 as TextView).setOnClickListener(KeyboardSettingsClickListener(this, 0))
                        (binding!!.textView16 as TextView).setOnClickListener(KeyboardSettingsClickListener(this, 1))
                        // Listener index 0 goes to textView15 and 1 to textView16; textView16
                        // starts non-clickable.
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached when any of the four lookups fails, so a half-bound view is never returned.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        val requireEnabledIm =
            (context?.getSystemService("input_method") as InputMethodManager).enabledInputMethodList
        // With no enabled method from this app's package, textView15 gets the selected look and
        // stays clickable, while textView16 is greyed, reset to follow_system and disabled;
        // otherwise the two swap. Both branches make the activity's image5 clickable.
        if (requireEnabledIm.isEmpty() || !requireEnabledIm.any { it.packageName == context?.packageName }) {
            (binding!!.textView15 as TextView).background = resources.getDrawable(R.drawable.menu_host_custom_widget_segment_bg)
            (binding!!.textView15 as TextView).setTextColor(resources.getColor(R.color.tiles_text_selected))
            (binding!!.textView15 as TextView).isClickable = true

            (binding!!.textView16 as TextView).background = resources.getDrawable(R.drawable.tiles_curve_unselected)
            (binding!!.textView16 as TextView).setTextColor(resources.getColor(R.color.tiles_text_unselected))
            (binding!!.textView16 as TextView).text = getString(R.string.follow_system)
            (binding!!.textView16 as TextView).isClickable = false
            (requireActivity().findViewById<View>(R.id.image5) as ImageView).isClickable = true
        } else {
            (binding!!.textView16 as TextView).background =
                resources.getDrawable(R.drawable.menu_host_custom_widget_segment_bg)
            (binding!!.textView16 as TextView).setTextColor(resources.getColor(R.color.tiles_text_selected))
            (binding!!.textView16 as TextView).isClickable = true

            (binding!!.textView15 as TextView).background = resources.getDrawable(R.drawable.tiles_curve_unselected)
            (binding!!.textView15 as TextView).setTextColor(resources.getColor(R.color.tiles_text_unselected))
            (binding!!.textView15 as TextView).isClickable = false
            (requireActivity().findViewById<View>(R.id.image5) as ImageView).isClickable = true
        }
    }
}
