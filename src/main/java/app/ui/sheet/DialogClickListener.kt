/*
 * One dialog button listener serves three dialogs, and the id given at construction decides how
 * target and cardData are cast. Id 0 deletes a search history card. Id 1 opens the store page for
 * a share option's package. Any other id hands the picker callback a list that repeats one uri.
 */
package app.ui.sheet

import app.content.BottomSheetContent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.export.ShareOption
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SearchData
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.google.android.gms.internal.ads.ShareSheet
import app.picker3.PickerCallback
import app.picker3.FilePickerDelegate
import java.util.ArrayList

class DialogClickListener (val id: Int, val target: Any, val cardData: Any): DialogInterface.OnClickListener{
    /*
    * id = 0 -> delete card history
    * id = 1 -> open the share option's app in the store
    * other id -> pass the uri repeated the chosen number of times
    * */

    override fun onClick(dialog: DialogInterface, position: Int) {
        when(id){
            0->{
                (target as BottomSheetContent).deleteHistory(cardData as SearchData)
                // Dismisses only after the deletion returns.
                dialog.dismiss()
            }
            1->{
                val shareOption = target as ShareOption
                val owner = cardData as ShareSheet
                val packageName = shareOption.packageName
                val context: Context = owner.a as EditActivity
                try {
                    // Tries the store app's market scheme first. If no activity handles it, the
                    // code falls back to the web page, and a failure there is swallowed.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (anfe: ActivityNotFoundException) {
                  try {
                      context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                  }catch (e:Exception){}
                }
            }
            else ->{
                val uri = target as Uri
                val callback = cardData as PickerCallback
                val list = ArrayList<Uri>()
                // The clicked position picks the count. For example, a count of 3 gives a list
                // with the same uri three times, and 0 gives an empty list.
                val count = FilePickerDelegate.maxItemOptions[position]
                for (i in 0 until count){
                    list.add(uri)
                }
                callback.onUrisPicked(list)
            }

        }
    }
}
