/*
 * Turns a tap on a share item into either an immediate share or a settings dialog. The item's
 * share option comes from the adapter's source list at the holder's current position.
 */
package app.gifmaker.share

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import com.talletia.cloudgyf.DebouncingClickListener
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.google.android.gms.internal.ads.ShareSheet

class ShareItemClickListener(
    private val holder: ShareItemViewHolder,
    private val adapter: MultiViewAdapter
) : DebouncingClickListener() {
    override fun onClicked(v: View) {
        val position = holder.bindingAdapterPosition
        // A holder that is no longer bound reports NO_POSITION, and such clicks are ignored.
        if (position != RecyclerView.NO_POSITION) {
            val param = adapter.items as ShareSheet
            val shareItem = (adapter.source as ArrayList<*>)[position] as ShareItem
            val shareOption = shareItem.shareOption
            with(param.d as EditActivity) {
                // In compress mode the settings dialog is skipped and the stored shareOptions are
                // used; if they are null, the !! throws.
                if (gifCompress) {
                    shareBottomSheet.share(data.audioEnabled, shareOptions!!, shareOption)
                    return
                }
                ShareSettingsFragment().apply {
                    val bundle = Bundle()
                    // The option travels as its enum ordinal under this key.
                    bundle.putInt("share_option_key", shareOption.ordinal)
                    arguments = bundle
                }.show((param.a as EditActivity).supportFragmentManager, "settings_dialog")
            }
        }
    }
}
