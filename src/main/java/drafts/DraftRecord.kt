package drafts

import android.view.animation.Animation
import k.z_2

/**
 * A dialog fragment that runs callbacks when its enter animation ends; each callback runs once.
 */
abstract class DraftRecord : z_2() {
    val onEndAnimationCallbacks = lazy { LinkedHashSet<(Animation) -> Unit>() }
}
