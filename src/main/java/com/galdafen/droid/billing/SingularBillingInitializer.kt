/*
 * Sets up billing once per process on the shared SurpriseTextsPrefsType instance, but only when
 * the application object is a BundleWrapper, then returns that instance. Setup builds a
 * BillingConfig from EditController's products with four flags on, attaches it to the application
 * and stores it in shareSettings. It then registers activity lifecycle callbacks and a network
 * callback. Other applications get the instance back without setup.
 */
package com.galdafen.droid.billing

import billingcore.BillingConfig
import billingcore.BundleWrapper
import billingcore.Lifecycle
import billingcore.SurpriseTextsPrefsType

import products.EditController

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

import startup.EditHost

import network.NetworkConnectionCallback

class SingularBillingInitializer : EditHost<SurpriseTextsPrefsType> {
    override fun create(context: Context): SurpriseTextsPrefsType {
        val application = context.applicationContext as Application
        if (application is BundleWrapper) {
            SurpriseTextsPrefsType.instance.run {
                val billingProducts = EditController.billingProducts
                // Billing is set up only once per process.
                if (!analyticsInitialized) {
                    // The flag is set before any setup step, so if a later step throws, setup is
                    // not tried again.
                    analyticsInitialized = true
                    val config = BillingConfig(billingProducts).apply {
                        enableA = true
                        enableB = true
                        enableC = true
                        enableD = true
                        scope.initialize()
                    }
                    config.attach(application)
                    shareSettings = config
                    application.registerActivityLifecycleCallbacks(Lifecycle())
                    // networkConfig is registered as the network callback under its own request,
                    // after its networkStateCallback is set.
                    networkConfig.apply {
                        networkStateCallback = NetworkConnectionCallback(9)
                        (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
                            request,
                            this,
                        )
                    }
                }
            }
        }
        // This instance is returned whether or not setup ran.
        return SurpriseTextsPrefsType.instance
    }

    /**
     * No other hosts have to run before this one.
     */
    override fun dependencies(): List<Class<out EditHost<*>>> {
        return emptyList()
    }
}
