package app.toast

import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi

/** Forgets ToastCompat's current toast once that toast has left the screen (API 30+). */
@RequiresApi(Build.VERSION_CODES.R)
class ToastCallback : Toast.Callback() {
    override fun onToastHidden() {
        ToastCompat.currentToast = null
    }
}
