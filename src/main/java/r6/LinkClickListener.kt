package r6

import android.view.View
import androidx.fragment.app.Fragment
import app.helpers.FilterParser
import com.galdafen.droid.gifmaker.R

/**
 * Opens one of the legal links of an onboarding page: [link] 0 the terms of service, anything else
 * the privacy policy. A link that no app can open is ignored.
 */
class LinkClickListener(private val fragment: Fragment, private val link: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = fragment.getString(if (link == 0) R.string.terms_and_conditions_url else R.string.privacy_policy_url)
        try {
            FilterParser.openLink(v.context, url)
        } catch (e: android.content.ActivityNotFoundException) {
            android.util.Log.w("LinkClickListener", "No app opens $url", e)
        }
    }
}
