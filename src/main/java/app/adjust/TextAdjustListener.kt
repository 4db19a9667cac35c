/*
 * Applies user spacing changes from AlignFragment's bars to the edited text and notifies
 * EditActivity. Index 0 sets letter spacing and any other index sets the line spacing multiplier.
 * Nothing happens for changes not made by the user, or while owner.listener is null.
 */
package app.adjust

import android.support.v4.media.session.a_2
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import com.galdafen.droid.gifmaker.editPage.EditActivity

class TextAdjustListener(val owner: AlignFragment,
                         val index: Int): a_2(){
    override fun a(valueSeekBar: ValueSeekBar, value: Float, variant: Int, fromUser: Boolean) {
        when(index){
            0 -> {
                if(fromUser)
                    owner.listener?.let {
                        it.textData.letterSpacing = value
                        it.editorHost?.let { host -> (host as EditActivity).onTextEdited(it.textData) }
                    }}

            else -> if(fromUser)
                owner.listener?.let {
                    // The bar value goes in as the second argument, with the first fixed at 0.
                    it.textData.setLineSpacing(0f, value)

                    it.editorHost?.let { host -> (host as EditActivity).onTextEdited(it.textData) }
                }
        }
    }
}
