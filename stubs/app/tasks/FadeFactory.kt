// Stand-in for Glide's DrawableCrossFadeFactory (com.bumptech.glide.request.transition) under a
// minified name: a cross fade of Glide's default length (300 ms) into the loaded drawable, over the
// placeholder when crossFadeEnabled.
package app.tasks

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class FadeFactory(crossFadeEnabled: Boolean) : DrawableCrossFadeFactory(300, crossFadeEnabled)
