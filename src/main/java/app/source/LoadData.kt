package app.source

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

/** One media load as analytics hears of it: the load itself and the media it loads. */
class LoadData(@JvmField val loadEventInfo: LoadEventInfo, @JvmField val mediaLoadData: MediaLoadData)
