package app.audio

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.galdafen.droid.gifmaker.R

/** The audio trim screen: its trimmer view is what the audio progress label is centred on. */
class AudioFragment : Fragment(R.layout.fragment_audio) {
    lateinit var binding: Binding
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding(view as FrameLayout, view.findViewById(R.id.trimmerView))
    }

    /** The screen's root and its trimmer view. */
    class Binding(val root: FrameLayout, val trimmerView: View)
}
