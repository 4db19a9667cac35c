// Stand-in for the minified name Ad.h of Glide's DrawableCrossFadeFactory, made with its default
// duration (300 ms) and whether the new image cross-fades over the placeholder: the real factory.
// i() builds its transition for an image view target (the app's ImageTransition).
package Ad

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import target.ImageTarget
import transition.ImageTransition

class h_2(crossFadeEnabled: Boolean) : DrawableCrossFadeFactory(300, crossFadeEnabled) {
    fun i(dataSource: DataSource, isFirstResource: Boolean): ImageTransition {
        val fade = build(dataSource, isFirstResource)
        return object : ImageTransition {
            override fun applyBitmap(current: Any?, target: ImageTarget): Boolean {
                val imageView = target.view as ImageView
                return fade.transition(current as Drawable, object : Transition.ViewAdapter {
                    override fun getView(): View = imageView

                    override fun getCurrentDrawable(): Drawable? = imageView.drawable

                    override fun setDrawable(drawable: Drawable?) {
                        imageView.setImageDrawable(drawable)
                    }
                })
            }
        }
    }
}
