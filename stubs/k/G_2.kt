// Stand-in for the minified class k.G_2 as the guideline animator reaches it: the holder of a view
// ([d]) whose parent is redrawn on each animation step.
package k

import android.view.View

class G_2(@JvmField val d: View)
