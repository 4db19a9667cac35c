package q6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import app.binding.OnBoardingPageBinding

/**
 * An onboarding page made of a looping video, a title and a description, which each page names.
 */
abstract class OnBoardingFragment : OnBoardingBindingFragment<OnBoardingPageBinding>() {
    /** The page's title. */
    abstract val title: CharSequence

    /** The text under the title. */
    abstract val description: CharSequence

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OnBoardingPageBinding =
        OnBoardingPageBinding.inflate(inflater, container, false)

    final override fun getPlayerView(binding: OnBoardingPageBinding): PlayerView = binding.playerView

    override fun onBindingCreated(binding: OnBoardingPageBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.titleTextView.text = title
        binding.descriptionTextView.text = description
    }
}
