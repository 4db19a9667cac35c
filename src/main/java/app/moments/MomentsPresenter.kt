package app.moments

import android.view.View
import com.galdafen.droid.gifmaker.filePicker.momento.MomentsMediaFile
import viewbinding.ViewBinding

/**
 * Shows a moment (the media picked together as one [MomentsMediaFile]) on the card of [binding]:
 * once the card's image holds the moment's thumbnail, or its load failed, [showMedia] shows the
 * card, fading it in when asked.
 */
class MomentsPresenter(val binding: ViewBinding) {

    /** The moment shown, null before the first. */
    var media: MomentsMediaFile? = null
        private set

    fun showMedia(file: MomentsMediaFile, animate: Boolean) {
        media = file
        val card = binding.root
        card.animate().cancel()
        card.visibility = View.VISIBLE
        if (animate) {
            card.alpha = 0f
            card.animate().alpha(1f).setDuration(200L).start()
        } else {
            card.alpha = 1f
        }
    }
}
