// Stand-in for the minified name Ad.h of Glide's DrawableCrossFadeFactory, made with its default
// duration (300 ms) and whether the new image cross-fades over the placeholder: the real factory.
package Ad

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class h_2(crossFadeEnabled: Boolean) : DrawableCrossFadeFactory(300, crossFadeEnabled)
