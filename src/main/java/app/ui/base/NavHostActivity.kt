/*
 * Ties a navigation controller and a queue of binding callbacks to the screen binding that
 * TransitionActivity creates. onCreate first lets the superclass create and store the binding. It
 * then finds the NavHostFragment in the container returned by findNavHostView, registers this
 * activity as a destination listener, and runs and empties the pending callbacks. onDestroy undoes
 * this in reverse, after which viewBinding and navController throw.
 */
package app.ui.base

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.binding.ScreenBinding
import contract.ViewBindingHost
import errors.ErrorReporter
import lazyinit.LazyFactory
import lazyinit.LazyRef
import navigation.Destination
import navigation.DestinationChangedListener
import navigation.NavigationController

@Suppress("BooleanMethodIsAlwaysInverted")
abstract class NavHostActivity : TransitionActivity(), DestinationChangedListener, ViewBindingHost {
    var currentNavController: NavigationController? = null
    /**
     * Callbacks that need the ScreenBinding wait here; onCreate invokes them in insertion order
     * with the binding and then clears the list.
     */
    val pending: LazyRef = LazyFactory.create(ViewModelSuppliers.listSupplier)

    var binding: ScreenBinding? = null

    /**
     * Valid only between the superclass onCreate, which stores binding, and onDestroy, which nulls
     * it; outside that window it logs to ErrorReporter and throws NullPointerException.
     */
    val viewBinding: ScreenBinding
        get() {
            val current = binding
            if (current == null) {
                ErrorReporter.logError(
                    "ViewBinding is not set. Check the implementation of onCreateViewBinding() and onCreate().",
                    "bcl_user_interface"
                )
                throw NullPointerException()
            } else {
                return current
            }
        }

    /**
     * Non-null only after attachNavController found a NavHostFragment and before
     * detachNavController runs.
     */
    val navController: NavigationController
        get() = currentNavController ?: run {
            ErrorReporter.logError(
                "NavController is not created yet. Must access after ViewActivity.onViewBindingCreated.",
                "bcl_general"
            )
            throw NullPointerException()
        }

    open fun detachNavController(binding: ScreenBinding) {
        com.bumptech.glide.d_2.u(binding)
        currentNavController?.let { controller ->
            controller.removeOnDestinationChangedListener(this)
        }
        currentNavController?.let {
        }
        currentNavController = null
    }

    /**
     * The controller gets the first chance: when navigateUp pops a destination the press is
     * consumed, and only otherwise, or with no controller, does the superclass handle it.
     */
    final override fun handleBack(): Boolean {
        val controller = currentNavController
        return if (controller != null) {
            controller.navigateUp() || super.handleBack()
        } else {
            super.handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachNavController(viewBinding, savedInstanceState)
        (pending.value as ArrayList<*>).forEach { callback ->
            @Suppress("UNCHECKED_CAST")
            (callback as Function1<ScreenBinding, Any?>).invoke(viewBinding)
        }
        (pending.value as ArrayList<*>).clear()
    }

    final override fun onDestroy() {
        super.onDestroy()
        (pending.value as ArrayList<*>).clear()
        // The binding is detached before it is nulled because detachNavController takes it as an
        // argument.
        binding?.let { binding ->
            detachNavController(binding)
        }
        binding = null
    }

    /**
     * When the container holds anything other than a NavHostFragment, currentNavController keeps
     * its old value and no listener is added.
     */
    open fun attachNavController(viewBinding: ScreenBinding, savedInstanceState: Bundle?) {
        val findBackStackEntry =
            supportFragmentManager.findFragmentById(findNavHostView(viewBinding).id)
        if (findBackStackEntry is NavHostFragment) {
            currentNavController = findBackStackEntry.navController
            currentNavController?.let { controller ->
                // Adding the listener replays the current top destination, so listeners see the
                // initial screen without waiting for a navigation.
                controller.addOnDestinationChangedListener(this)
            }
        }
        currentNavController?.let {
        }
    }

    override fun onDestinationChanged(
        controller: NavigationController,
        destination: Destination,
        arguments: Bundle?
    ) {
    }

    abstract fun findNavHostView(binding: ScreenBinding): FragmentContainerView
}
