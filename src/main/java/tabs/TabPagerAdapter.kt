package tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talletia.cloudgyf.CloudGyfType
import com.talletia.cloudgyf.ui.CloudGyfFragment

/** The pages of the GIFs screen: one cloud GIF search per GIF service that has a repository (Tenor only). */
@Suppress("DEPRECATION")
class TabPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = SERVED.size

    override fun getItem(position: Int): Fragment = CloudGyfFragment.getInstance(SERVED[position])

    private companion object {
        val SERVED = listOf(CloudGyfType.TENOR)
    }
}
