package app.request

import android.content.Context
import app.noop.ListenerHolder
import app.size.SizeResolver
import transition.TransitionFactory

/**
 * Builder of one image load of the media preview: the preview's request-setup callbacks set its
 * size, transition and listener, then [build] gives the load to run.
 */
class MediaRequestBuilder(private val context: Context) {
    private var data: Any? = null
    private var sizeResolver: SizeResolver? = null
    private var transitionFactory: TransitionFactory = TransitionFactory.DEFAULT
    private var crossfade = false
    private var allowHardware = true
    private var listener: ListenerHolder? = null

    /** What to load: a uri, file or url. */
    fun data(data: Any?) = apply { this.data = data }

    fun sizeResolver(resolver: SizeResolver) = apply { this.sizeResolver = resolver }

    fun transitionFactory(factory: TransitionFactory) = apply { this.transitionFactory = factory }

    /** Whether the loaded image fades in over what the view showed before. */
    fun crossfade(enable: Boolean) = apply { this.crossfade = enable }

    /** Hardware bitmaps cannot be drawn into software layers, such as an animated reveal's. */
    fun allowHardware(allow: Boolean) = apply { this.allowHardware = allow }

    fun listener(listener: ListenerHolder) = apply { this.listener = listener }

    fun build() = CategoryListener(context, data, sizeResolver, transitionFactory, crossfade, allowHardware, listener)
}
