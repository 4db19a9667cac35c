/*
 * Hosts a card dialog built from one inflated layout, with subclasses supplying the media through
 * bindMedia and createMediaView. On attach it takes its listeners from the parent fragment or else
 * the host context, adds itself to the listeners of the NetworkGroup payload, and builds a y3.l
 * connector that it stores on that payload. onDetach removes this dialog from the payload and
 * releases the connector. Purchases reach j; j, onAttach and onResume all call onPremiumUnlocked
 * and then L once premium is found. onCreate sets up the ad request options, and the dialog's
 * clicks are routed through DebouncedClickListener by action code.
 */
package app.obdelia

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galdafen.droid.gifmaker.R

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.c0

import app.billing.ProductDetailsHolder
import app.binding.MultiLayoutBinding
import app.binding.MultiRootBinding
import app.dialogs.OnClickHandler
import app.gifmaker.adconfig.AdRequestConfig
import app.media2.dpToPxInt
import app.media6.MultiRoleDelegate
import app.network.NetworkGroup
import app.ui2.BaseDialogFragment

import com.google.ads.mediation.d_2
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * A base class for dialogs that show a media preview and
 * dismiss themselves once a purchase or subscription is found.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BillingDialogFragment : BaseDialogFragment(), y3.n_2 {

    companion object {
        /**
         * Action codes for DebouncedClickListener: SHOW_AD_ACTION runs a RewardedAdTask, and any
         * other value makes the click call L.
         */
        const val SHOW_AD_ACTION = 0
        const val DISMISS_ACTION = 1
    }

    /**
     * Set in onAttach and cleared in L and onDetach, so onPremiumUnlocked is not delivered after
     * either call.
     */
    var callback: ShareSettingsListener? = null
    var dismissListener: DismissListener? = null
    /**
     * AdCallback sets this to false when the launched activity returns a result.
     */
    var canShowAd = false
    /**
     * AdCallback sets this to true when the ad load listener reports a loaded ad.
     */
    var adLoaded = false
    val billingHelper = MultiRoleDelegate(10)
    /**
     * Registered in a field initializer because AndroidX requires activity result registration
     * before the fragment is started.
     */
    val resultLauncher
            = registerForActivityResult(c0(9), AdCallback(this))

    /**
     * Checked together with ProductDetailsHolder.hasSubscription in onAttach and onResume; true
     * means premium is already present.
     */
    abstract fun isBillingActive(): Boolean
    /**
     * Called after bindMedia, because the subclasses shown create their media view there; a null
     * result adds nothing to the frame.
     */
    abstract fun createMediaView(): View?
    abstract fun shouldDismissOnRecreate(): Boolean
    /**
     * Runs after the progress indicator is hidden, so a subclass that calls showProgress here
     * leaves it visible.
     */
    abstract fun bindMedia(binding: MultiRootBinding)
    open fun isDismissible(): Boolean = true

    /**
     * Every premium path ends here: it calls M(false, false) and then drops callback.
     */
    final override fun L() {
        M(false, false)
        callback = null
    }

    open fun onSetupComplete() {}

    /**
     * Only the first purchase's c is used as a key, always mapped to true. The loop sets
     * isPurchased once it reaches any true value. Empty list gives an empty map, so nothing
     * happens; one or more purchases give {c: true}, so onPremiumUnlocked and L run.
     */
    final override fun j(skuType: z3.b_2, purchases: ArrayList<A3.c_2>) {
        val map: HashMap<String, Boolean> = hashMapOf()
        if (purchases.isNotEmpty()) {
            map[purchases[0].c] = true
        }
        // Checking whether any of the products is purchased
        var isPurchased = false
        for (key in map.keys) {
            if (!isPurchased && !map[key]!!) {
                continue
            }
            isPurchased = true
        }
        if (isPurchased) {
            callback?.onPremiumUnlocked()
            L()
        }
    }

    /**
     * These interface callbacks do nothing here; j is the only one that acts on purchases.
     */
    final override fun q(list: List<*>?) {}

    final override fun c(skuDetails: ArrayList<*>) {}

    final override fun u(purchases: ArrayList<A3.c_2>) {}

    final override fun g(purchase: A3.c_2?) {}

    final override fun i(purchase: A3.c_2?) {}

    final override fun v(value: y3.m_2?) {}

    final override fun n(billingConnector: y3.l, response: A3.a_2) {}

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the context
        if (parentFragment != null && parentFragment is ShareSettingsListener) {
            callback = parentFragment as ShareSettingsListener
        } else if (context is ShareSettingsListener) {
            callback = context
        }
        // Same lookup for the dismiss listener
        if (parentFragment != null && parentFragment is DismissListener) {
            dismissListener = parentFragment as DismissListener
        } else if (context is DismissListener) {
            dismissListener = context
        }
        // Setup below still runs when this check passes, so a connector is created even for a
        // dialog that has already called L.
        if (isBillingActive() || ProductDetailsHolder.hasSubscription()) {
            callback?.onPremiumUnlocked()
            L()
        }
        // Finally initiating the billing
        val payload = billingHelper.payload as NetworkGroup
        // This is undone in onDetach; without the removal the payload would keep a reference to a
        // detached fragment.
        payload.listeners.add(this)
        val connector = y3.l(context)
        connector.w = payload.productIds
        connector.L = true
        connector.M = true
        connector.Q = true
        connector.d()
        payload.connector = connector
        // The billing listener is assigned after connector.d() has been called.
        connector.v = payload.billingListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same requestOptions object is reached through AdRequestConfig, and its consentHelper
        // and mediationAdapter are replaced by every new dialog, even when the early return below
        // skips loading.
        val requestOptions = AdRequestConfig.requestOptions.apply {
            consentHelper = AdCallback(this@BillingDialogFragment)
            mediationAdapter = d_2(this@BillingDialogFragment)
        }
        val context = requireContext()
        // Loading the ad only if none is loaded yet
        if (requestOptions.loadedAd != null) {
            return
        }
        requestOptions.loadAd(context)
    }

    lateinit var binding: MultiRootBinding

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removing the background
        S?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not canceling on touch outside
        Q().setCanceledOnTouchOutside(false)
        val layout = R.layout.premium_dialog_layout
        // Inflating the layout
        val rootView = inflater.inflate(
            /* layoutResID = */ layout,
            /* root = */ container,
            /* attachToRoot = */ false
        )
        // Looking up the required child views
        var missingId = 2131361889
        // missingId is updated before each lookup, so if one of them returns null, the exception
        // after the nested checks names the resource that failed.
        val contentRoot = D1_2.f<View>(2131361889, rootView)
        if (contentRoot != null) {
            val contentView = MultiLayoutBinding.bind(contentRoot)
            missingId = 2131362082
            val imageView = D1_2.f(2131362082, rootView) as AppCompatImageView?
            if (imageView != null) {
                missingId = 2131362656
                val frameView = D1_2.f(2131362656, rootView) as FrameLayout?
                if (frameView != null) {
                    missingId = 2131362668
                    val footerRoot = D1_2.f<View>(2131362668, rootView)
                    if (footerRoot != null) {
                        val footerView = MultiLayoutBinding.bind(footerRoot)
                        missingId = 2131362698
                        val progressView = D1_2.f(2131362698, rootView) as CircularProgressIndicator?
                        if (progressView != null) {
                            missingId = 2131362960
                            val titleView = D1_2.f(2131362960, rootView) as AppCompatTextView?
                            if (titleView != null) {
                                // Get the binding for that layout
                                binding = MultiRootBinding(
                                    rootView as CardView, contentView, imageView,
                                    frameView, footerView, progressView, titleView
                                )
                                // Setting up click listener
                                ((binding.contentView as MultiLayoutBinding).root as ConstraintLayout).setOnClickListener(
                                    /* l = */ DebouncedClickListener(this, SHOW_AD_ACTION)
                                )
                                // The footer uses OnClickHandler with code 5 instead of the
                                // debounced listener.
                                val footerGroup: View = (binding.footerView as MultiLayoutBinding).root as ConstraintLayout
                                footerGroup.setOnClickListener(
                                    /* l = */ OnClickHandler(footerGroup, this, 5)
                                )
                                // Dismiss the dialog when the image is pressed
                                binding.imageView.setOnClickListener(
                                    /* l = */ DebouncedClickListener(this, DISMISS_ACTION)
                                )
                                // Hide the progress immediately
                                hideProgress()
                                // Allow further binding
                                bindMedia(
                                    /* binding = */ binding
                                )
                                // Get the media view by this dialog
                                val mediaView = createMediaView()
                                // A null media view is not added
                                if (mediaView != null) {
                                    (binding.frameView as FrameLayout).addView(
                                        /* view = */ mediaView
                                    )
                                }
                                // Dismissing on recreation if needed
                                if (savedInstanceState != null && shouldDismissOnRecreate()) {
                                    // After a configuration change, subclasses can opt to close at
                                    // once via shouldDismissOnRecreate.
                                    L()
                                }
                                return binding.root as CardView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // Reached only when a lookup returned null; binding stays unassigned.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun onDetach() {
        super.onDetach()
        callback = null
        val payload = billingHelper.payload as NetworkGroup
        payload.listeners.remove(this)
        if (payload.connector != null) {
            // Clearing removes every listener on the shared payload, not just this dialog, before
            // the connector is dropped.
            payload.listeners.clear()
            val connector = payload.connector!!
            val client = connector.i
            // The connection is ended only when client is non-null and its c() returns true;
            // payload.connector is set to null in both cases.
            if (client != null && client.c()) {
                connector.b("BillingConnector Companion release: ending connection...")
                connector.i.h()
            }
            payload.connector = null
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is nulled after notifying, so it is told at most once per attached
        // listener.
        dismissListener?.onDismissed()
        dismissListener = null
    }

    override fun onResume() {
        super.onResume()
        // Repeats the onAttach check, so premium that appears while the dialog is in the
        // background closes it on return.
        if (isBillingActive() || ProductDetailsHolder.hasSubscription()) {
            callback?.onPremiumUnlocked()
            L()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen width minus a 22 dp margin, capped at 390 dp. For example, on a 1080 px screen
        // where dpToPxInt(22) is 66 and dpToPxInt(390) is 1170, the width is 1014; on a 2400 px
        // screen where those values are 44 and 780, the cap gives 780.
        val desiredWidth = resources.displayMetrics.widthPixels - requireContext().let { it.dpToPxInt(22) }
        // Limiting the dialog width
        view.layoutParams.width = desiredWidth.coerceAtMost(requireContext().let { it.dpToPxInt(390) })
        view.requestLayout()
    }

    /**
     * Both helpers require onCreateView to have assigned binding, and they write the visibility
     * only when it differs.
     */
    fun showProgress() = with(binding) {
        if ((progressView as View).visibility != View.VISIBLE) {
            (progressView as View).visibility = View.VISIBLE
        }
    }

    fun hideProgress() = with(binding) {
        if ((progressView as View).visibility != View.GONE) {
            (progressView as View).visibility = View.GONE
        }
    }
}
