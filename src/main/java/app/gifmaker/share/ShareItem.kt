package app.gifmaker.share

import androidx.annotation.DrawableRes
import app.export.ShareOption

/**
 * One entry of the share list: where the GIF goes and the icon shown beside its name.
 */
data class ShareItem(val shareOption: ShareOption, @DrawableRes val iconRes: Int)
