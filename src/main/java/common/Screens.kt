package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Shows the string [res] in a short toast over [fragment]'s screen. */
fun showToast(fragment: Fragment, @StringRes res: Int) {
    Toast.makeText(fragment.requireContext(), res, Toast.LENGTH_SHORT).show()
}

/**
 * Opens [url] in the app that views it; throws ActivityNotFoundException when no app can.
 */
fun openUrl(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
