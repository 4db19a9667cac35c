/*
 * Checks the purchase page that the home toolbar's right icon opens: its texts, its default plan,
 * and what a buy tap leaves behind. The test marks onboarding as visited, builds the home screen,
 * taps the icon and builds the subscription activity from the recorded intent. It idles the main
 * looper before it reads the page's texts. It then taps subscribe and expects the failure toast,
 * the page still open, no purchase recorded by ProductDetailsHolder and no pending job for the
 * free trial reminder service.
 */
package com.galdafen.droid.gifmaker.subscription

import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import android.widget.TextView
import app.billing.ProductDetailsHolder
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.fingerTap
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.galdafen.droid.gifmaker.subscription.reminder.service.FreeTrialReminderJobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionPageTest {
    // The home toolbar's right icon opens the purchase page with its titles, benefits and plans;
    // buying answers unpaid (the billing stand-in), so premium stays off and no reminder is set.
    @Test
    fun purchasePageShowsItsPlansAndBuyingAnswersUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboard_page_visited", true).commit()
        val home = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
        fingerTap(home.findViewById(R.id.img_right_side))
        // The tap only records the intent, so the page is built from it, with the same extras the
        // home screen gave it.
        val intent = shadowOf(home).nextStartedActivity
        val page = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        // Idling runs what setup posted to the main looper before any text is read.
        ShadowLooper.idleMainLooper()
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        assertEquals("Unlock everything", text(R.id.app_name_text_view))
        assertEquals("Unlimited GIF creation", text(R.id.pro_unlimited_gif_creation_text_view))
        assertEquals("Ad-free experience", text(R.id.pro_ad_free_experience_text_view))
        assertEquals("Monthly plan", text(R.id.weekly_price_text_view))
        assertEquals("Yearly plan", text(R.id.yearly_price_text_view))
        assertEquals("Try now", text(R.id.subscribe_button))
        // Only the prefix is fixed; whatever follows the separator is not checked.
        assertTrue(text(R.id.privacy_policy_text_view).startsWith("Privacy policy | "))
        // The yearly plan is the one selected when the page opens.
        assertTrue(page.findViewById<View>(R.id.yearly_layout).isSelected)

        fingerTap(page.findViewById(R.id.subscribe_button))
        ShadowLooper.idleMainLooper()
        // The toast is compared with the string resource rather than a literal, so the check
        // follows that resource's text.
        assertEquals(app.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertFalse(ProductDetailsHolder.isPurchased())
        val reminder = FreeTrialReminderJobService::class.java.name
        // Any pending job whose service is the reminder service would fail this check, so a failed
        // purchase must schedule no trial reminder.
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.none { it.service.className == reminder })
    }
}
