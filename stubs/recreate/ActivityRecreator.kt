// Stand-in for androidx.core's ActivityRecreator (package-private in the served androidx.core) under
// another package, with the minified names the first commit reads: the reflected framework
// handles that relaunch an activity on API 26 and 27. Each is null where the running framework
// lacks it.
package recreate

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreator {
    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    /** Activity.mMainThread: the activity thread that hosts the activity (throws where the framework lacks it). */
    val b: Field
        get() = declaredField("mMainThread")

    /** Activity.mToken: the token that names the activity to its thread (throws where the framework lacks it). */
    val c: Field
        get() = declaredField("mToken")

    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    @JvmField
    val d: Method? = declaredMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)

    /** ActivityThread.performStopActivity(IBinder, boolean). */
    @JvmField
    val e: Method? = declaredMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    /** ActivityThread.requestRelaunchActivity, used only on API 26 and 27. */
    @JvmField
    val f: Method? = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
        declaredMethod(
            "requestRelaunchActivity",
            IBinder::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
            Boolean::class.javaPrimitiveType!!, Configuration::class.java, Configuration::class.java,
            Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
        )
    } else {
        null
    }

    /** The main thread's handler, on which the recreate steps are posted. */
    @JvmField
    val g: Handler = Handler(Looper.getMainLooper())

    private fun declaredField(name: String): Field =
        Activity::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun declaredMethod(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }
}
