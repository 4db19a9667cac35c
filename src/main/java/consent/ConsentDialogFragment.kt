package consent

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import prefs.AppPreferences

/**
 * Asks once whether ads may be personalised. Either answer is kept in the app's settings
 * ("gdpr_consent_gathered", with the choice under "gdpr_ads_personalized"), and the create screen
 * then goes on with its startup checks.
 */
class ConsentDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.consent_dialog_title)
            .setMessage(R.string.consent_dialog_message)
            .setPositiveButton(R.string.consent_dialog_agree) { _, _ -> record(true) }
            .setNegativeButton(R.string.consent_dialog_decline) { _, _ -> record(false) }
            .create()
    }

    private fun record(personalized: Boolean) {
        AppPreferences.getPreferences().edit()
            .putBoolean("gdpr_consent_gathered", true)
            .putBoolean("gdpr_ads_personalized", personalized)
            .apply()
        (activity as? CreateGifActivity)?.runStartupChecks()
    }
}
