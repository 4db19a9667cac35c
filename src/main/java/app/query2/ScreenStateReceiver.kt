/*
 * Several unrelated jobs share the same five fields, and the constructor that built an instance
 * decides what those fields hold and so which methods may run on it. The no-argument form keeps a
 * WeakHashMap and a Ba.d_2 that register adds for screen-on, screen-off and user-present
 * broadcasts, and that unregister removes again. The Looper form wraps an Su client; g0 sends one
 * request built from the Ou argument and then runs flushPending, and both lock on the plain object
 * in observer. The storageManager form feeds collectTypeQualifiers, and the companion's helpers
 * read nullability from the bounds of type parameters.
 */
package app.query2

import A.o_2
import Bg.A_2
import Bg.E_2
import Lf.W_2
import Of.j_2
import Yf.G_2
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Looper
import cg.h_2
import com.google.android.gms.internal.ads.Ou
import com.google.android.gms.internal.ads.R5
import com.google.android.gms.internal.ads.Ru
import com.google.android.gms.internal.ads.Su
import com.google.android.gms.internal.ads.Vu
import com.google.android.gms.internal.ads.a8
import java.util.ArrayList
import java.util.WeakHashMap
import app.ads2.q_2

class ScreenStateReceiver : Lb.b_2, Lb.c_2 {

    /**
     * Set by register once the receiver is added. In the storageManager form it holds the not-null
     * type parameter flag instead.
     */
    @JvmField
    var registered: Boolean = false

    /**
     * Holds a WeakHashMap, a lock object, an applicability type or a callback, depending on the
     * constructor. The casts in flushPending, g0 and unregister assume that the matching
     * constructor was used.
     */
    @JvmField
    val observer: Any

    @JvmField
    val receiver: Any?

    @JvmField
    var context: Any? = null

    /**
     * In register this holds the value of flag d4. In the Looper form it records whether g0 has
     * already sent its request.
     */
    @JvmField
    var enabled: Boolean = false

    constructor() {
        registered = false
        observer = WeakHashMap<Any, Any>()
        // register passes this object to registerReceiver, so it must be a broadcast receiver.
        receiver = Ba.d_2(15, this)
    }

    constructor(context: Context, looper: Looper, receiver: Ou) {
        observer = Any()
        registered = false
        enabled = false
        this.receiver = receiver
        // this is passed for two parameters, which matches the two interfaces this class
        // implements.
        this.context = Su(12800000, this, this, context, looper)
    }

    constructor(
        storageManager: Mf.a_2,
        notNullTypeParameterChecker: Boolean,
        containerContext: C1.B_2,
        containerApplicabilityType: Uf.a_2,
        enhancedForWarnings: Boolean
    ) {
        this.context = storageManager
        this.registered = notNullTypeParameterChecker
        this.receiver = containerContext
        this.observer = containerApplicabilityType
        this.enabled = enhancedForWarnings
    }

    constructor(context: Context, filter: String?, callback: A0.f_2, registered: Boolean, enabled: Boolean) {
        this.context = context
        this.receiver = filter
        this.observer = callback
        this.registered = registered
        this.enabled = enabled
    }

    companion object {
        @JvmStatic
        fun collectAll(value: Any?, list: ArrayList<Any?>, next: o_2) {
            // Pre-order depth-first walk: each value is added before the values that next returns
            // for it. A null result from next ends that branch.
            list.add(value)
            (next.invoke(value) as Iterable<*>?)?.forEach { collectAll(it, list, next) }
        }

        /**
         * Nullability implied by the upper bounds of a Java type parameter, or null when the bounds give none.
         */
        @JvmStatic
        fun getTypeNullabilityInfo(type: W_2): h_2? {
            // Returns null when type is not a G_2, when every upper bound passes id.b_2.M, or when
            // no bound gives a nullability either directly or through Bg.c_2.e.
            if (type is G_2) {
                val upperBounds = (type as j_2).upperBounds
                if (upperBounds.all { id.b_2.M(it as Fg.d_2) }) {
                    return null
                }
                // Bounds that carry nullability themselves are kept as they are; otherwise the
                // mapped results of Bg.c_2.e are used. The reference check in h_2's second
                // argument is true only in the mapped case.
                val bounds = when {
                    upperBounds.any { getNullabilityOf(it as Fg.d_2) != null } -> upperBounds
                    upperBounds.any { Bg.c_2.e(it as A_2) != null } -> upperBounds.mapNotNull { Bg.c_2.e(it as A_2) }
                    else -> return null
                }
                // NULLABLE only when every chosen bound passes id.b_2.S; a single failing bound
                // gives NOT_NULL.
                val qualifier = if (bounds.all { id.b_2.S(it as Fg.d_2) }) cg.g_2.NULLABLE else cg.g_2.NOT_NULL
                return h_2(qualifier, bounds !== upperBounds)
            }
            return null
        }

        @JvmStatic
        fun getClassDescriptor(type: E_2): kg.e_2? {
            // Null when Y().i() is not an Lf.f_2.
            return (type.Y().i() as? Lf.f_2)?.let { ng.d_2.g(it) }
        }

        /**
         * Nullability of the type taken from its lower and upper bounds.
         */
        @JvmStatic
        fun getNullabilityOf(type: Fg.d_2): cg.g_2? =
            if (id.b_2.Q(
                    id.b_2.i(type)?.let { id.b_2.Y(it) } ?: id.b_2.j(type)!!
                )
            ) {
                // Reached when the value from Y on i(type), or j(type) when i gives null, passes
                // Q. In that fallback j(type) must be non-null, since !! throws otherwise.
                cg.g_2.NULLABLE
            } else if (id.b_2.Q(
                    id.b_2.i(type)?.let { id.b_2.m0(it) } ?: id.b_2.j(type)!!
                )
            ) {
                // The first check failed but the m0 variant passed, so the result is left
                // undecided.
                null
            } else {
                cg.g_2.NOT_NULL
            }
    }

    /**
     * Empty, so this callback changes no state.
     */
    override fun Q(result: Ib.b_2) {}

    /**
     * Only valid for the storageManager form, where receiver is the C1.B_2 container context.
     * Qualifiers come from the default qualifiers merged with the type's annotations. The tree
     * rooted at the type is then flattened by collectAll, with o_2(29, this) as the child
     * function, so the root is always element 0.
     */
    fun collectTypeQualifiers(type: Fg.d_2): ArrayList<Any?> {
        val containerContext = receiver as C1.B_2
        val defaultQualifiers = (containerContext.G as hf.h_2).value as Uf.v_2
        val qualifierResolver = (containerContext.i as Xf.a_2).q
        val qualifiers = qualifierResolver.b(defaultQualifiers, (type as A_2).annotations)
        val root = cg.a_2(type, qualifiers, null)
        val list = ArrayList<Any?>(1)
        collectAll(root, list, o_2(29, this))
        return list
    }

    @Synchronized
    fun register(ctxt: Context) {
        // Repeated calls return at once, and @Synchronized stops two threads from both
        // registering.
        if (registered) {
            return
        }
        // The application context is preferred so the registration is not tied to a short-lived
        // context; ctxt is used when that is null.
        context = ctxt.applicationContext
        if (context == null) {
            context = ctxt
        }
        // a8.a runs with the context before any a8 flag is read below.
        a8.a(context as Context)
        val flags = q_2.e
        enabled = flags.c.a(a8.d4) as Boolean
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        // The alternate registration path is used only when flag Cb is on and the device runs API
        // 33 or newer.
        if (flags.c.a(a8.Cb) as Boolean && Build.VERSION.SDK_INT >= 33) {
            com.google.firebase.messaging.d_2.s(context as Context, receiver as Ba.d_2, filter)
        } else {
            (context as Context).registerReceiver(receiver as Ba.d_2, filter)
        }
        // Set only after registration returns, so if registerReceiver throws, a later call tries
        // again.
        registered = true
    }

    override fun f0(cause: Int) {}

    /**
     * Takes the observer lock, which g0 already holds when it calls this from its finally block;
     * the monitor is simply re-entered.
     */
    fun flushPending() {
        synchronized(observer) {
            val client: Lb.e_2 = context as Su
            if (client.g() || client.c()) {
                client.e()
            }
            Binder.flushPendingCommands()
        }
    }

    /**
     * enabled is set before the send is attempted, so the request goes out on the first call only,
     * even if that send fails.
     */
    override fun g0() {
        synchronized(observer) {
            if (!enabled) {
                enabled = true
                try {
                    val service: Wb.a_2 = (context as Su).t() as Vu
                    // The request carries b() of the Ou passed to the constructor, together with
                    // 1.
                    val request = Ru((receiver as Ou).b(), 1)
                    val parcel = service.f0()
                    R5.c(parcel, request)
                    service.j2(parcel, 2)
                } catch (e: Exception) {
                } finally {
                    // Runs after success and after a swallowed exception alike.
                    flushPending()
                }
                return
            }
        }
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun unregister(context: Context, receiver: Ba.d_2) {
        // When enabled (flag d4, read in register), the receiver is only dropped from the weak map
        // and stays registered with the context. Otherwise it is unregistered from the context.
        // registered is never reset, so a later register call does nothing.
        if (enabled) {
            (observer as WeakHashMap<Any, Any>).remove(receiver)
            return
        }
        context.unregisterReceiver(receiver)
    }
}
