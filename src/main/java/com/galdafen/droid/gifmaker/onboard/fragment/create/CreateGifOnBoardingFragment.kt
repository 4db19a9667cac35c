/*
 * Fills in one onboarding page by overriding the video, title and description hooks of
 * OnBoardingFragment with a bundled asset and string resources.
 */
package com.galdafen.droid.gifmaker.onboard.fragment.create

import android.net.Uri
import com.galdafen.droid.gifmaker.R
import q6.OnBoardingFragment

internal class CreateGifOnBoardingFragment :
    OnBoardingFragment() {
    override fun videoUri(): Uri = Uri.parse("file:///android_asset/onboard/onboard_video_two.mp4")
    /**
     * Read with getText on each access, which keeps any styling spans in the string resource.
     */
    override val title: CharSequence
        get() = getText(R.string.onboard_create_gif_title)
    override val description: CharSequence
        get() = getText(R.string.onboard_create_gif_desc)
}
