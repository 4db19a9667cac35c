/*
 * Base dialog fragment that gets a per-instance session UUID and a SavedStateHandle from a
 * fragment-scoped SavedStateViewModel. Its context and dialog accessors throw instead of returning
 * null. System-bar, IME and general insets come from the host activity when it implements
 * InsetsComponent. Otherwise an empty LiveData is returned and a message is logged. Enter
 * animations get an AnimationCallbackListener that runs and clears onEndAnimationCallbacks when
 * the animation finishes. The set is also cleared in onDestroy. On start the dialog is made
 * cancelable, including by touching outside it.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import com.galdafen.droid.common.app.fragment.utils.SavedStateViewModel
import components.InsetsComponent
import components.SavedStateOwner
import components.ViewLifecycleScopeOwner
import components.savedStates
import java.util.UUID
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import logging.logMessage
import logging.throwError

abstract class InsetsDialogFragment : AppCompatDialogFragment(), SavedStateOwner, ViewLifecycleScopeOwner, InsetsComponent {

    /**
     * Stored through savedStates under this key, with SavedStateInitializer supplying a random
     * UUID as the initial value.
     */
    val sessionId: UUID by savedStates(
        key = "dialog_fragment_saved_key_session_id",
        initialValue = SavedStateInitializer
    )

    /**
     * viewModels() scopes this ViewModel to the fragment, so the handle belongs to this dialog
     * alone.
     */
    private val viewModel: SavedStateViewModel by viewModels()

    override val savedStateHandle: SavedStateHandle
        get() = viewModel.savedStateHandle

    /**
     * Holds the last animation built in onCreateAnimation, or stays null if none was loaded.
     */
    var pendingAnimation: Animation? = null

    /**
     * Callbacks run once at the end of the next enter animation. The set is created on first
     * access, and LinkedHashSet keeps insertion order.
     */
    val onEndAnimationCallbacks = lazy { LinkedHashSet<(Animation) -> Unit>() }

    val attachedDialog: Dialog
        get() {
            val superDialog = super.getDialog()
            if (superDialog != null) {
                return superDialog
            } else {
                throwError(IllegalStateException("Fragment $this not attached to a dialog."), "bcl_user_interface")
                // Reached only if throwError returns normally. This makes the getter never hand
                // back null.
                throw NullPointerException()
            }
        }

    override fun getContext(): Context {
        val superContext = super.getContext()
        if (superContext != null) {
            return superContext
        } else {
            throwError(IllegalStateException("Fragment $this not attached to a context."), "bcl_user_interface")
            throw NullPointerException()
        }
    }

    override val systemBarsLiveData
        get() = run {
            // When the host activity does not provide insets, an empty MutableLiveData is returned so
            // observers get no updates rather than crashing.
            val component = (activity as? AppCompatActivity) as? InsetsComponent
            if (component != null) {
                component.systemBarsLiveData
            } else {
                logMessage(
                    "No InsetsComponent found! Use com.galdafen.droid.common.app.activity.AppCompatActivity" +
                            " as parent activity.", "bcl_user_interface"
                )
                MutableLiveData()
            }
        }
    /**
     * Uses the same activity lookup and empty fallback as systemBarsLiveData.
     */
    override val imeInsetsLiveData
        get() = run {
            val component = (activity as? AppCompatActivity) as? InsetsComponent
            if (component != null) {
                component.imeInsetsLiveData
            } else {
                logMessage(
                    "No InsetsComponent found! Use com.galdafen.droid.common.app.activity.AppCompatActivity" +
                            " as parent activity.", "bcl_user_interface"
                )
                MutableLiveData()
            }
        }

    /**
     * Uses the same activity lookup and empty fallback as systemBarsLiveData.
     */
    override val insetsLiveData
        get() = run {
            val component = (activity as? AppCompatActivity) as? InsetsComponent
            if (component != null) {
                component.insetsLiveData
            } else {
                logMessage(
                    "No InsetsComponent found! Use com.galdafen.droid.common.app.activity.AppCompatActivity" +
                            " as parent activity.", "bcl_user_interface"
                )
                MutableLiveData()
            }
        }

    override val viewLifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A nextAnim of 0 means no animation resource, so the default from the superclass is used.
        return if (nextAnim != 0) {
            pendingAnimation = AnimationUtils.loadAnimation(context, nextAnim).apply {
                setAnimationListener(
                    AnimationCallbackListener(
                        fragment = this@InsetsDialogFragment,
                        hasStartAnimationCallbacks = enter,
                        startAnimation = this,
                        hasEndAnimationCallbacks = enter,
                        endAnimation = this,
                        hasRepeatAnimationCallbacks = enter,
                        repeatAnimation = this,
                        kind = 0
                    )
                )
            }
            pendingAnimation
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops callbacks that never ran, for example when no enter animation ended. Reading value
        // creates the set if it was never used.
        onEndAnimationCallbacks.value.clear()
    }

    override fun onStart() {
        super.onStart()

        // Runs after super.onStart, when the dialog exists. attachedDialog throws if this fragment
        // has no dialog.
        attachedDialog.setCancelable(true)

        attachedDialog.setCanceledOnTouchOutside(true)
    }
}
