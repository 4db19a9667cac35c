package app.helpers

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Base of holder classes that need a context-free helper set; its companion carries the fragment
 * helpers that screens call as CommonUtils.x(fragment, ...).
 */
open class CommonUtils {
    companion object {
        /**
         * Registers a back callback for [fragment]'s view lifecycle. [handler] gets the fragment
         * and answers true when it consumed the back press; otherwise the press goes on to the
         * callbacks registered before this one (or finishes the activity).
         */
        @JvmStatic
        fun addBackPressedCallback(fragment: Fragment, handler: (Fragment) -> Any?) {
            val dispatcher = fragment.activity?.onBackPressedDispatcher ?: return
            dispatcher.addCallback(fragment.viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (handler(fragment) != true) {
                        isEnabled = false
                        dispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            })
        }

        /** Lets [action] edit [fragment]'s arguments, creating them when none were set. */
        @JvmStatic
        fun <F : Fragment> withArgs(fragment: F, action: (Bundle) -> Any?): F {
            fragment.arguments = (fragment.arguments ?: Bundle()).also { action(it) }
            return fragment
        }

        /** Shows the string [messageRes] as a short toast in [fragment]'s context. */
        @JvmStatic
        fun showToast(fragment: Fragment, messageRes: Int) {
            Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
        }
    }
}
