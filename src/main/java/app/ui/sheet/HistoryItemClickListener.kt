/*
 * Handles taps on a saved search history card in the AI GIF generator's bottom sheet. Id 0
 * restores that search into the activity: the input text and the selected keywords, including the
 * art-style keyword. It then refreshes the views, posts a follow-up action and closes the sheet.
 * Any other id shows a confirmation dialog whose delete button goes to DialogClickListener id 0,
 * which removes the card. Both branches do nothing when the adapter's source is null.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import app.dispatch2.ActionRunnable
import wellevex.ui.DialogActionListener
import app.adapters.MultiViewAdapter
import app.dispatch6.DelegatingHandler
import app.content.BottomSheetContent
import app.callback.HistoryCallback
import alert.AlertBuilder as AlertDialogBuilder
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SearchData

class HistoryItemClickListener(owner: MultiViewAdapter, cardData: SearchData, id: Int): View.OnClickListener{

    /*
    * id = 0 -> onCardClicked
    * other id -> card delete button clicked
    * */

    private val owner    = owner
    private val cardData = cardData
    private val id        = id

    override fun onClick(v: View) {
        when(id){
            0->{
                val callback = owner.source as HistoryCallback?
                callback?.let {
                    // Reaches the activity as the sheet content's context; a content of another
                    // type throws ClassCastException.
                    val activity = (callback.content as BottomSheetContent).context
                    val searchData = cardData
                    activity.apply {
                        activity.setInputText(searchData.text)
                        // The selection is cleared first, so the card's keywords replace it rather
                        // than add to it.
                        selectedKeywords.clear()
                        artStyleKeyword = null
                        // Each saved keyword is checked against every category. A keyword found in
                        // two categories is added twice, and the element stored is the category's
                        // own equal instance.
                        cardData.keywords?.forEach { keyword->
                            keywordInfo.categories.forEach{ category->
                                if (category.keywords.contains(keyword)){
                                    val newKeyword = category.keywords[category.keywords.indexOf(keyword)]
                                    selectedKeywords.add(newKeyword)
                                    // If several art-style categories match, the last one found
                                    // wins.
                                    if (category.isArtStyle){ artStyleKeyword = newKeyword }
                                }
                            }
                        }
                        keywordAdapter.notifyDataSetChanged()
                        refreshViews()
                        val view = binding.contentView
                        // Posting makes the action run on the view's queue after the current
                        // layout work.
                        view.post(ActionRunnable(24, activity, view))
                        bottomSheet.close()
                    }

                }
            }
            else->{
                val callback = owner.source as HistoryCallback?
                callback?.let {
                    val content = callback.content as BottomSheetContent
                    val context = content.context as Context
                    AlertDialogBuilder(context, 0).run {
                        params.title = context.getString(R.string.are_you_sure)
                        // Id 0 makes the positive button call deleteHistory on this content with
                        // the card, then dismiss.
                        setPositiveButton(context.getString(R.string.delete), DialogClickListener(0, content, cardData))
                        setNegativeButton(context.getString(R.string.cancel), DialogActionListener(5))
                        show()
                    }
                }
            }
        }
    }
}
