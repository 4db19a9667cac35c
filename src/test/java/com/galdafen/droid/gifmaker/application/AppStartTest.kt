/*
 * Checks that the test application starts from the manifest. MyApplication's instance and context
 * accessors both return the Robolectric application, exactly one launcher activity is declared,
 * and a numeric resource id written in the code exists as a string resource.
 */
package com.galdafen.droid.gifmaker.application

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun manifestBootsTheAppWithItsLauncherAndResources() {
        val app = RuntimeEnvironment.getApplication()
        // assertSame requires the very same object, not just an equal one.
        assertSame(app, MyApplication.getInstance())
        assertSame(app, MyApplication.appContext())
        // setPackage limits the query to this app. single() below fails if there is no launcher
        // activity or more than one.
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )
        assertEquals("com.galdafen.droid.gifmaker.creategif.CreateGifActivity", launcher.single().activityInfo.name)
        // A numeric id written in the code (FreeTrialOnboardingFragment's) resolves to a string.
        assertEquals("string", app.resources.getResourceTypeName(2132017919))
    }
}
