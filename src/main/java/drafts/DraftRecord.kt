package drafts

import android.view.animation.Animation
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * A dialog fragment that runs callbacks when its enter animation ends; each callback runs once.
 */
abstract class DraftRecord : AppCompatDialogFragment() {
    val onEndAnimationCallbacks = lazy { LinkedHashSet<(Animation) -> Unit>() }
}
