// Stand-in for an image loader's ViewTarget under a minified name.
package target

import android.view.View

interface ViewBackedTarget {
    val view: View
}
