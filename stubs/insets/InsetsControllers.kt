// Stand-ins for androidx WindowInsetsControllerCompat's implementations under minified names
// (insets.InsetsApi30, insets.InsetsLegacy): the view whose window's insets they control, through
// the window's insets controller (API 30+) or the legacy flags.
package insets

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
class InsetsApi30(@JvmField var view: View)

class InsetsLegacy(@JvmField val view: View)
