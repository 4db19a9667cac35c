package sheets

import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword

/** A sheet of the AI GIF screen that takes a keyword the user tapped in a suggestion list. */
interface BottomSheetContent {
    fun onKeywordSelected(keyword: Keyword)
}
