/*
 * Base activity that builds the screen binding, sets it as content view and plays optional open
 * and close animations read from saved state. onCreate runs preCreate before the platform
 * onCreate. It then creates the binding through the NavHostActivity view of this instance and
 * attaches an insets listener to its root. Pause, resume and destroy keep one ValueAnimator in
 * step with the lifecycle, and destroy also removes the insets listener.
 */
package app.ui.base

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import app.player.events.ActivityResultCallback
import com.galdafen.droid.common.app.fragment.utils.SavedStateViewModel
import com.galdafen.droid.common.utils.animation.activity.ActivityTransition
import savedstate.SavedStateProperty
import com.google.android.gms.internal.measurement.D1_2
import compat.BaseCompatActivity
import contract.PeriodHolder
import contract.ScopeProvider
import contract.StateProvider
import insets.ViewInsets
import lazyinit.LazyFactory
import lazyinit.LazyRef
import navigation.BottomSheetContent
import savedstate.SavedStateAccessors

abstract class TransitionActivity : BaseCompatActivity(), StateProvider, PeriodHolder, ScopeProvider {

    val tertiaryStore: LazyRef = LazyFactory.create(ViewModelSuppliers.factoryPrimary)

    // Root of the screen binding; carries the window insets listener until destroy.
    var rootView: View? = null

    var animator: ValueAnimator? = null

    abstract fun preCreate()

    /**
     * Read from the SavedStateHandle under KEY_ACTIVITY_TRANSITION; the supplier given is
     * SavedStateFunction.noTransition, whose invoke returns null, and a null transition means
     * neither onCreate nor finish animates.
     */
    private val activityTransition: ActivityTransition? by SavedStateProperty(
        KEY_ACTIVITY_TRANSITION,
        SavedStateAccessors.handle,
        SavedStateFunction.noTransition
    )

    /**
     * Mapping as written: primaryStore uses factorySecondary, secondaryStore uses factoryTertiary,
     * and tertiaryStore above uses factoryPrimary; each getter below casts the value to
     * MutableLiveData.
     */
    val primaryStore: LazyRef = LazyFactory.create(ViewModelSuppliers.factorySecondary)
    val secondaryStore: LazyRef = LazyFactory.create(ViewModelSuppliers.factoryTertiary)
    final override val secondaryViewModelStore: MutableLiveData<Any>
        get() = secondaryStore.value as MutableLiveData<Any>
    final override val tertiaryViewModelStore: MutableLiveData<Any>
        get() = tertiaryStore.value as MutableLiveData<Any>
    final override val primaryViewModelStore: MutableLiveData<Any>
        get() = primaryStore.value as MutableLiveData<Any>

    final override val savedStateHandle: SavedStateHandle
        get() = (viewModel.value as SavedStateViewModel).savedStateHandle

    final override val ownerScope: androidx.lifecycle.LifecycleCoroutineScope
        get() = this.lifecycleScope

    /**
     * The store, factory and extras are passed as lambdas rather than values, so nothing is read
     * from the activity while this field initialises.
     */
    val viewModel: BottomSheetContent =
        BottomSheetContent(
            SavedStateViewModel::class,
            {
                viewModelStore
            },
            {
                defaultViewModelProviderFactory
            }, {
                defaultViewModelCreationExtras
            })

    override fun onCreate(savedInstanceState: Bundle?) {
        preCreate()
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        // This cast requires the concrete activity to extend NavHostActivity; the binding is
        // stored there before anything reads viewBinding.
        val screen: NavHostActivity = this as NavHostActivity
        val createdBinding = screen.onCreateViewBinding(inflater, null).also {
            screen.binding = it
        }
        val root = createdBinding.root
        // With a null root no content view is set and rootView stays null, so onDestroy has no
        // listener to remove.
        if (root != null) {
            rootView = root
            setContentView(root)
            // The listener is built with a reference to this activity, which is why onDestroy
            // clears it.
            ViewInsets.setInsetsListener(root, ActivityResultCallback(19, this))
        }
        activityTransition?.openTransition?.let { transition ->
            D1_2.o(this, transition.enterAnim, transition.exitAnim, transition.backgroundColor, false)
        }
    }

    override fun finish() {
        super.finish()
        activityTransition?.closeTransition?.let { transition ->
            D1_2.o(this, transition.enterAnim, transition.exitAnim, transition.backgroundColor, true)
        }
    }

    /**
     * Pausing rather than cancelling keeps the animator's progress, so onResume continues from the
     * same point.
     */
    override fun onPause() {
        super.onPause()
        animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        animator?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView?.let { ViewInsets.setInsetsListener(it, null) }
        rootView = null
        animator?.cancel()
        animator = null
    }

    companion object {
        private const val KEY_ACTIVITY_TRANSITION = "app_compat_activity_saved_key_activity_transition"
    }
}
