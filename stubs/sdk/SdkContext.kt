// Stand-in for a sign-in SDK's entry point under a minified name: the application context it was
// started with.
package sdk

import android.content.Context

object SdkContext {
    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context = context ?: throw IllegalStateException("The SDK has not been initialized.")
}
