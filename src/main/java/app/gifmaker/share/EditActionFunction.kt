/*
 * Wraps a share-sheet follow-up action as a no-argument function: id 0 restarts the owner's GIF
 * export, and any other id tells the edit activity that its bottom sheet was hidden.
 */
package app.gifmaker.share

import app.export2.GifExporter
import app.export.ShareOption
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.google.android.gms.internal.ads.ShareSheet

class EditActionFunction (val owner: ShareSheet, val id: Int): Function0<Unit> {
    /**
     * Fixes id at 2, so invoking always takes the else branch.
     */
    constructor (owner: ShareSheet, shareOption: ShareOption) : this(owner, 2)
 /*
id = 0 -> restart export
   other id -> bottom sheet hidden
* */

    override fun invoke() {
        when(id){
            0 -> {
                (owner.exporter as GifExporter?)!!.restartExport()
            }
            1 -> {
                (owner.c as EditActivity).onBottomSheetHidden(false)
            }
            else ->{
                (owner.c as EditActivity).onBottomSheetHidden(false)
            }
        }
    }
}
