/*
 * Stores the category at the selected tab's position in `keywordInfo.categories` on the activity,
 * then refreshes the keyword list, which relies on that category being set first.
 */
package wellevex.ui

import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.data.KeywordInfo
import tabs.TabItem
import tabs.TabSelectedListener

// This class listens for tab selection.
class KeywordTabListener(
    val activity: AiGifGeneratorActivity,
    val keywordInfo: KeywordInfo
) : TabSelectedListener {
    override fun onTabSelected(tab: TabItem) {
        activity.currentKeywordCategory = (keywordInfo.categories[tab.position])
        activity.updateKeywordList()
    }
}
