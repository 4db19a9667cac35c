package app.link

/** Whether a channel was closed or cancelled. */
class ChannelState {
    @Volatile @JvmField var closed: Boolean = false
    @Volatile @JvmField var cancelled: Boolean = false
}
