/*
 * Base for fragments that keeps a session UUID in the saved-state handle of a fragment-scoped view
 * model and forwards three insets stores from the hosting activity to overridable hooks.
 * onViewCreated passes each store, the view lifecycle owner and an InsetsFunction to u1_2.R, and
 * InsetsFunction routes values to onWindowInsetsApplied, onInsetsApplied or onImeHeightChanged.
 * When the host is not an InsetsComponent, each store getter reports a warning and hands back a
 * new empty MutableLiveData. A missing context or activity is reported and thrown rather than
 * returned as null.
 */
package app.fragment

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LifecycleCoroutineScope
import app.util.Converters
import com.galdafen.droid.common.app.fragment.utils.SavedStateViewModel
import savedstate.SavedStateProperty
import com.google.android.gms.internal.measurement.u1_2
import component.InsetsComponent
import component.PeriodHolder
import component.SavedStateOwner
import app.crash.CrashReporter
import errors.ErrorUtils
import java.util.UUID
import k.i_2

abstract class BaseFragment : Fragment(), SavedStateOwner, PeriodHolder, InsetsComponent {
    /**
     * viewModels scopes the view model to this fragment and builds it on the first read of value,
     * which happens in getSavedStateHandle.
     */
    private val viewModelDelegate: Lazy<SavedStateViewModel> = viewModels<SavedStateViewModel>()

    private var currentAnimation: Animation? = null
    /**
     * Kept under fragment_saved_key_session_id with the uuid converter; SavedStateFunction is the
     * value-producing function passed in, and it returns a random UUID.
     */
    private val sessionIdDelegate = SavedStateProperty(
        "fragment_saved_key_session_id", Converters.uuid, SavedStateFunction)
    val sessionId: UUID by sessionIdDelegate

    /**
     * Null when the fragment is detached or the activity is not an i_2; subclasses may override
     * this lookup, which the insets getters also use.
     */
    protected open fun getAppActivityOrNull(): i_2? = activity as? i_2

    protected fun requireAppActivity(): i_2 {
        return activity as? i_2
                ?: ErrorUtils.throwIllegalState(
                    "AppCompatActivity is not set. Check the implementation of Fragment.onCreate()",
                    "bcl_user_interface")
    }

    open fun onWindowInsetsApplied(windowInsetsCompat: WindowInsetsCompat) {}
    open fun onInsetsApplied(insets: Insets) {}
    open fun onImeHeightChanged(imeHeight: Int) {}
    override fun getSavedStateHandle(): SavedStateHandle {
        val viewModel = viewModelDelegate.value
        return viewModel.savedStateHandle
    }

    /**
     * Fragment.getContext returns null before attach and after detach; this version reports and
     * throws an IllegalStateException instead, so callers always get a non-null Context.
     */
    final override fun getContext(): Context {
        return super.getContext()
                ?: CrashReporter.throwReported(
                    IllegalStateException("Fragment $this not attached to a context."), "bcl_user_interface")
    }

    /**
     * Each access without an InsetsComponent host reports a warning and returns a fresh
     * MutableLiveData, so values set on one such instance never reach observers of another.
     */
    final override val insetsStore: MutableLiveData<Any>
        get() {
            val insetsComponent = getAppActivityOrNull()
            if (insetsComponent is InsetsComponent) {
                return insetsComponent.insetsStore
            }
            CrashReporter.reportWarning(
                "No InsetsComponent found! Use com.galdafen.droid.common.app.activity.AppCompatActivity as parent activity.",
                "bcl_user_interface")
            return MutableLiveData()
        }

    /**
     * A nextAnim of 0 means no animation resource, so the superclass decides; otherwise the loaded
     * animation is kept in currentAnimation and given a listener.
     */
    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (nextAnim != 0) {
            val animation = AnimationUtils.loadAnimation(getContext(), nextAnim).also {
                currentAnimation = it
                it.setAnimationListener(FragmentAnimationListener(this, enter, it, enter, it, enter, it))
            }
            animation
        } else super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the view lifecycle owner ties the three registrations to this view; the
        // InsetsFunction argument picks the hook: 0 for window insets, 1 for insets, 2 for IME
        // height.
        u1_2.R(systemBarsInsetsStore, getViewLifecycleOwner(), InsetsFunction(this, 0))
        u1_2.R(insetsStore, getViewLifecycleOwner(), InsetsFunction(this, 1))
        u1_2.R(imeInsetsStore, getViewLifecycleOwner(), InsetsFunction(this, 2))
    }

    /**
     * viewLifecycleOwner throws IllegalStateException when no view exists, so call this only
     * between onCreateView and onDestroyView.
     */
    final override fun getViewLifecycleCoroutineScope(): LifecycleCoroutineScope {
        return viewLifecycleOwner.lifecycleScope
    }

    final override val systemBarsInsetsStore: MutableLiveData<Any>
        get() {
            val insetsComponent = getAppActivityOrNull()
            if (insetsComponent is InsetsComponent) {
                return insetsComponent.systemBarsInsetsStore
            }
            CrashReporter.reportWarning(
                "No InsetsComponent found! Use com.galdafen.droid.common.app.activity.AppCompatActivity as parent activity.",
                "bcl_user_interface")
            return MutableLiveData()
        }
    final override val imeInsetsStore: MutableLiveData<Any>
        get() {
            val insetsComponent = getAppActivityOrNull()
            if (insetsComponent is InsetsComponent) {
                return insetsComponent.imeInsetsStore
            }
            CrashReporter.reportWarning(
                "No InsetsComponent found! Use com.galdafen.droid.common.app.activity.AppCompatActivity as parent activity.",
                "bcl_user_interface")
            return MutableLiveData()
        }

    /** Whether this fragment's view exists (between onCreateView and onDestroyView). */
    fun hasView(): Boolean = view != null

    /** Whether this fragment is added, not hidden, and its view is shown, with every parent visible too. */
    fun isVisibleToUser(): Boolean {
        var fragment: Fragment? = this
        // Walks up through parent fragments: a visible child inside a hidden parent returns false,
        // and reaching the top with no check failing returns true.
        while (fragment != null) {
            if (!fragment.isAdded || fragment.isHidden || fragment.view?.isShown != true) return false
            fragment = fragment.parentFragment
        }
        return true
    }

    /**
     * The saved state handle this fragment's saved values go to; nested picker fragments override
     * it to share their core's.
     */
    open fun savedStateStore(): SavedStateHandle = getSavedStateHandle()

    /** The saved state handle, as a property that nested picker fragments override. */
    override val savedStateHandle3: SavedStateHandle
        get() = getSavedStateHandle()
}
