// Stand-in for an image loader's ErrorResult under a minified name.
package request

import android.graphics.drawable.Drawable

class ErrorOutcome(
    @JvmField val drawable: Drawable?,
    @JvmField val request: CategoryListener,
    @JvmField val throwable: Throwable
)
