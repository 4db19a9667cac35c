package keys

import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection

/** The kind of a virtual collection as a short key: all, audio, image, recent or video. */
fun typeKey(collection: LocalVirtualCollection): String =
    when (collection) {
        is LocalVirtualCollection.All -> "all"
        is LocalVirtualCollection.Audio -> "audio"
        is LocalVirtualCollection.Image -> "image"
        is LocalVirtualCollection.Recent -> "recent"
        is LocalVirtualCollection.Video -> "video"
    }
