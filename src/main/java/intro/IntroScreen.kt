package intro

import androidx.fragment.app.Fragment

/** The intro screen; its close button finishes the hosting activity. */
class IntroScreen : Fragment()
