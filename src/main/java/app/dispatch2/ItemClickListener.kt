/*
 * Handles a click in one of three ways chosen by mode, casting the four untyped constructor
 * arguments to the types that branch expects. Mode 0 applies a track override to a player, records
 * the chosen label and closes the settings window. Mode 1 puts a sticker's file at the model's
 * local path, then passes the holder position and model to the delegate's click handler. Every
 * other mode works on a GIF adapter's favorites store: it either deletes the item outright or
 * toggles its favorite state and retints its icon.
 */
package app.dispatch2

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media4.GifPanelHost
import app.media4.GifPanelState
import app.player.events.ExoPlayerImpl
import app.view.binding.PreviewSwitchBinding
import collect.MediaSourceUtils
import files.FileCopier
import gif.ui.GifAdapter
import gif.ui.GifViewHolder
import playback.MediaTrackGroup
import playback.PlaybackController
import playback.PlayerState
import playback.TrackOverride
import sticker.picker.StickerAdapterDelegate
import sticker.picker.StickerViewHolder
import sticker.picker.StickerViewModel
import tracks.TrackParameters
import tracks.TrackParametersBuilder
import java.io.File

/**
 * Mode 0 applies a chosen track, mode 1 handles a sticker tap,
 * any other mode removes or toggles a GIF favorite.
 */
class ItemClickListener(
    val owner: Any,
    val target: Any,
    val extra: Any,
    val holder: Any,
    val mode: Int,
) : View.OnClickListener {

    /**
     * The casts assume the caller paired mode with matching arguments; a mismatch throws
     * ClassCastException at click time, not at construction.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val settings = owner as ShareSettingsListener
                val state = target as PlayerState
                val trackGroup = extra as MediaTrackGroup
                val query = holder as ItemQuery
                val controller = state as PlaybackController
                // When the controller lacks this command the whole branch is skipped, so the track
                // is unchanged and the settings window stays open.
                if (controller.isCommandAvailable(29)) {
                    val player = controller as ExoPlayerImpl
                    val source = player.getTrackParameters() as TrackParameters
                    // Building from the current parameters keeps every other track setting; only
                    // the override and the type flag below change.
                    val builder = TrackParametersBuilder(source)
                    val trackOverride = TrackOverride(trackGroup, MediaSourceUtils.singleItemList(query.trackIndex))
                    builder.addOverride(trackOverride)
                    // The group's track type is re-enabled so the override can apply even if that
                    // type had been disabled.
                    builder.setTrackTypeDisabled(query.trackInfo.group.type, false)
                    val parameters = builder.build()
                    player.setTrackParameters(parameters)
                    val label: String = query.label
                    // Only settings mode 0 writes the label into subtext slot 1; other modes apply
                    // the track without changing any text.
                    when (settings.mode) {
                        0 -> settings.settingsView.settingsAdapter.subTexts[1] = label
                        else -> {}
                    }
                    val dialog = settings.controlView.settingsWindow
                    dialog.dismiss()
                }
            }
            1 -> {
                val path = owner as String
                val model = target as StickerViewModel
                val delegate = extra as StickerAdapterDelegate
                val viewHolder = holder as StickerViewHolder
                // Copying is skipped when the path already equals the local file, so a file is
                // never copied onto itself.
                if (!(path == model.getLocalFile())) {
                    FileCopier.copy(File(path), File(model.getLocalFile()))
                }
                delegate.clickHandler.d(viewHolder.bindingAdapterPosition, model)
            }
            else -> {
                val adapter = owner as GifAdapter
                val viewHolder = target as RecyclerView.ViewHolder
                val gifHolder = holder as GifViewHolder
                if (adapter.selectable) {
                    val adapterPosition = viewHolder.adapterPosition
                    // A holder with no position ends the click before favorites or the list are
                    // touched.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    val store = adapter.favCollections
                    val item = extra
                    val favorites = store.favorites
                    val id = store.delegateManager.getIGyfDelegate(item).getId()
                    // The favorite is removed and saved first, then the row is dropped from items
                    // before notifyItemRemoved, so the adapter's count already matches the
                    // removal.
                    favorites.remove(id)
                    store.saveFavorites()
                    adapter.items.removeAt(adapterPosition)
                    adapter.notifyItemRemoved(adapterPosition)
                    val loader = adapter.loader
                    // The panel update runs only when the adapter has a loader triple, passing its
                    // three parts to the panel state.
                    if (loader != null) {
                        adapter.getItemCount()
                        GifPanelState.onFavoritesChanged(loader.first as GifPanelHost, loader.second as GifPanelState, loader.third as PreviewSwitchBinding)
                    }
                } else {
                    val store2 = adapter.favCollections
                    val item2 = extra
                    val manager = store2.delegateManager
                    val favorites = store2.favorites
                    val id2 = manager.getIGyfDelegate(item2).getId()
                    // An id already in favorites is removed, otherwise the item is stored under
                    // its id; the store is saved either way.
                    if (favorites.containsKey(id2)) {
                        val id3 = manager.getIGyfDelegate(item2).getId()
                        favorites.remove(id3)
                        store2.saveFavorites()
                    } else {
                        val id4 = manager.getIGyfDelegate(item2).getId()
                        favorites.put(id4!!, item2 as com.tenor.android.core.model.impl.Result)
                        store2.saveFavorites()
                    }
                    val im = gifHolder.binding.secondView as ImageView
                    val manager2 = store2.delegateManager
                    val favorites2 = store2.favorites
                    val id5 = manager2.getIGyfDelegate(item2).getId()
                    // Membership is read after the toggle, so an item absent before the click is
                    // tinted as a favorite now.
                    val isFav = favorites2.containsKey(id5)
                    // Red for a favorite, gray otherwise
                    val color = if (isFav) -65536 else -7829368
                    val filter = PorterDuff.Mode.SRC_ATOP
                    im.setColorFilter(color, filter)
                }
            }
        }
    }
}
