package app.dispatch2

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The controls over a player: a settings button opening a window that lists the settings rows
 * ([settingsAdapter]), the playback speeds ([speedAdapter]) or the audio tracks ([audioAdapter]),
 * and a full screen toggle whose state goes to [onFullscreenChanged].
 */
class PlayerControls(
    context: Context,
    @JvmField val settingsButton: View,
    @JvmField val settingsAdapter: SettingsAdapter,
    @JvmField val speedAdapter: RecyclerView.Adapter<*>,
    @JvmField val audioAdapter: RecyclerView.Adapter<*>,
    private val onFullscreenChanged: (Boolean) -> Unit,
) : HostView(context) {
    @JvmField var player: Player? = null
    private var fullscreen = false
    private val settingsList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    @JvmField val settingsWindow = PopupWindow(settingsList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)

    val isFullscreen: Boolean get() = fullscreen

    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        onFullscreenChanged(fullscreen)
    }

    /** Shows [adapter]'s rows in the settings window, below [anchor]. */
    fun showSettingsWindow(adapter: RecyclerView.Adapter<*>, anchor: View) {
        settingsList.adapter = adapter
        settingsWindow.dismiss()
        settingsWindow.showAsDropDown(anchor)
    }

    companion object {
        /** Plays [controls]' player at [speed] times normal speed, keeping its pitch setting. */
        @JvmStatic
        fun applySpeed(controls: PlayerControls, speed: Float) {
            val player = controls.player ?: return
            player.playbackParameters = player.playbackParameters.withSpeed(speed)
        }
    }

    /** The settings rows: a title and the current value ([subTexts]) each. */
    class SettingsAdapter(private val controls: () -> PlayerControls, private val mainTexts: Array<String>) :
        RecyclerView.Adapter<SettingViewHolder>() {
        @JvmField val subTexts = arrayOfNulls<String>(mainTexts.size)

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): SettingViewHolder =
            SettingViewHolder(android.widget.TextView(parent.context), controls())

        override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
            val text = subTexts[position]
            (holder.itemView as android.widget.TextView).text =
                if (text == null) mainTexts[position] else mainTexts[position] + "\n" + text
        }

        override fun getItemCount(): Int = mainTexts.size
    }
}
