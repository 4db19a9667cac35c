// Stand-in for a fragment (androidx.fragment.app.Fragment) under a renamed name whose enter
// transition waits until its content is ready; hands on to the real fragment.
package screens;

import androidx.fragment.app.Fragment;

public class TransitionFragment extends Fragment {
}
