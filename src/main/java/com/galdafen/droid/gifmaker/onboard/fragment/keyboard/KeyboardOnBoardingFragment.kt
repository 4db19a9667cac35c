/*
 * Keyboard page of onboarding: overrides the OnBoardingFragment hooks with the third bundled video
 * and the keyboard title and description strings.
 */
package com.galdafen.droid.gifmaker.onboard.fragment.keyboard

import android.net.Uri
import com.galdafen.droid.gifmaker.R
import q6.OnBoardingFragment

internal class KeyboardOnBoardingFragment :
    OnBoardingFragment() {

    override fun videoUri(): Uri = Uri.parse("file:///android_asset/onboard/onboard_video_three.mp4")
    override val title: CharSequence
        get() = getText(R.string.onboard_keyboard_title)
    override val description: CharSequence
        get() = getText(R.string.onboard_keyboard_desc)
}
