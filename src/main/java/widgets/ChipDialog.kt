package widgets

import android.app.Dialog
import android.content.Context

/** The dialog that lists keyword chips; its close button dismisses it. */
class ChipDialog(context: Context) : Dialog(context)
