/*
 * Ties an image view's animated drawable to a lifecycle. onStart and onStop flip the running state
 * and apply it to the current drawable. replaceDrawable stops the old drawable before swapping,
 * then applies the same state to the new one. Equality and hash code come only from the image
 * view, so two observers for one view compare equal.
 */
package app.animation

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class AnimatableDrawableObserver(val imageView: AppCompatImageView) : DefaultLifecycleObserver {

    /**
     * Starts false, so a drawable set before onStart stays stopped.
     */
    var running : Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is AnimatableDrawableObserver && (imageView == other.imageView)) return true
        return false
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }

    /**
     * Does nothing for a null drawable or one that is not Animatable.
     */
    fun updateAnimation () {
        if (imageView.drawable is Animatable) {
            if (running) (imageView.drawable as Animatable).start()
            else (imageView.drawable as Animatable).stop()
        }
    }

    fun replaceDrawable (drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        running = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        running = false
        updateAnimation()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
