package com.galdafen.droid.gifmaker.creategif

import androidx.navigation.fragment.NavHostFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.onboard.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateGifStartTest {
    // On a first start the launcher hands over to onboarding, which opens on its first page.
    @Test
    fun firstStartGoesThroughOnboarding() {
        val launcher = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        val host = onboarding.supportFragmentManager.fragments.single() as NavHostFragment
        assertEquals(R.id.content, host.navController.currentDestination!!.id)
    }
}
