/*
 * Pairs an exported file with the share option it is meant for.
 */
package app.gifmaker.share

import app.export.ShareOption
import java.io.File

data class ShareDataHolder(val file: File, val shareOption: ShareOption)
