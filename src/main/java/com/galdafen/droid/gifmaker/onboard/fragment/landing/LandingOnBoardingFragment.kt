/*
 * Builds the first onboarding page by giving the base OnBoardingBindingFragment a view binding,
 * its player view and an asset video. After the base setup runs, the binding is styled with a dark
 * fade behind the content and font weights on the headings. A terms line gets two bold,
 * accent-coloured spans that are tappable links. Both links use the same LinkClickListener type
 * and differ only by the index passed with this fragment.
 */
package com.galdafen.droid.gifmaker.onboard.fragment.landing

import Bd.appendLineBreak
import Bd.appendLink
import Tb.applyFontWeight
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.media3.ui.PlayerView
import com.galdafen.droid.gifmaker.R
import app.binding.OnBoardingLandingBinding
import q6.OnBoardingBindingFragment
import r6.LinkClickListener
import sa.resolveAccentColor

internal class LandingOnBoardingFragment :
    OnBoardingBindingFragment<OnBoardingLandingBinding>() {

    override fun getPlayerView(binding: OnBoardingLandingBinding): PlayerView? =
        binding.playerView

    override fun videoUri(): Uri =
        Uri.parse("file:///android_asset/onboard/onboard_video_one.mp4")

    override fun onBindingCreated(
        binding: OnBoardingLandingBinding,
        savedInstanceState: Bundle?
    ) {
        // Called before the styling so that the base class's handling of the binding comes first.
        super.onBindingCreated(binding, savedInstanceState)

        with(binding) {
            // Vertical gradient in ARGB, from fully transparent at the top to opaque dark grey at
            // the bottom.
            backgroundView.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0x00000000, 0xFF1A1A1A.toInt())
            )

            welcomeToTextView.applyFontWeight(600)
            gifMakerTextView.applyFontWeight(400)

            termsTextView.run {
                applyFontWeight(400)
                // Without LinkMovementMethod the clickable spans added below would not react to
                // taps.
                movementMethod = LinkMovementMethod.getInstance()
                // Hides the highlight that TextView draws behind a touched link.
                highlightColor = Color.TRANSPARENT

                text = buildSpannedString {
                    append(getString(R.string.onboard_welcome_terms_message))
                    bold {
                        color(resolveAccentColor(this@LandingOnBoardingFragment.context)) {
                            // Index 0 here and 1 for the privacy link tell the two
                            // LinkClickListener instances apart.
                            appendLink(
                                getString(R.string.terms_of_service),
                                true,
                                LinkClickListener(this@LandingOnBoardingFragment, 0)
                            )
                        }
                    }

                    // The line breaks put the connecting word on its own line between the two
                    // links.
                    appendLineBreak()
                    append(getString(R.string.and))
                    appendLineBreak()

                    bold {
                        color(resolveAccentColor(this@LandingOnBoardingFragment.context)) {
                            appendLink(
                                getString(R.string.privacy_policy),
                                true,
                                LinkClickListener(this@LandingOnBoardingFragment, 1)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OnBoardingLandingBinding =
        OnBoardingLandingBinding.inflate(inflater, container, false)

    companion object {
        const val INITIAL_PAGE = 0
    }
}
