// Stand-in for the minified name G9.i of Glide's com.bumptech.glide.load.resource.bitmap.CenterCrop:
// the real one (a subclass).
package G9

import com.bumptech.glide.load.resource.bitmap.CenterCrop

class i_2 : CenterCrop()
