/*
 * Applies a toggle change to the share settings fragment, and the mode fixed at construction picks
 * which setting the selected position updates. Mode 0 switches the export format, rebuilds the
 * settings data and then re-sets the dependent toggles. Modes 1, 2 and any other mode write the
 * repeat, dither flag or quality into the current settings data.
 */
package app.gifmaker.share

import android.util.Log
import app.toggle.ToggleChangeListener
import belka.us.androidtoggleswitch.widgets.ToggleSwitch

class ExportSwitchListener(private val shareSettingsFragment: ShareSettingsFragment, private val mode: Int) : ToggleChangeListener{
    /*
    * mode: 0 -> export format selected
    * mode: 1 -> repeat format selected
    * mode: 2 -> dither: yes or no
    * mode: 3 -> quality menu item select
    * */

    override fun onToggleChanged(pos: Int, checked: Boolean) {
        with(shareSettingsFragment){
            when(mode){
                // The listeners on the three toggle widgets are detached before the
                // format-dependent setup calls run again.
                0->{
                    (binding.startHandle.toggleSwitch as ToggleSwitch).setOnToggleSwitchChangeListener(null)
                    (binding.endMarker.toggleSwitch as ToggleSwitch).setOnToggleSwitchChangeListener(null)
                    (binding.startMarker.toggleSwitch as ToggleSwitch).setOnToggleSwitchChangeListener(null)
                    currentExportFormat = exportFormats[pos]
                    initSettingsData()
                    setupOptimizeToggle()
                    setupRepeatToggle()
                    setupQualityToggle()
                }
                1->{
                    val data = currentSettingsData
                    data.repeat = repeats[pos]
                    Log.d("TAG", "setupRepeat: $pos $checked")
                }
                2->{
                    val data = currentSettingsData
                    // Position 0 turns dither on, and any other position turns it off.
                    data.isDitherEnabled = pos==0
                }
                else->{
                    val data = currentSettingsData
                    // Pos indexes exportQualities directly, so a position past its end throws.
                    data.exportQuality = exportQualities[pos]
                }
            }
        }
    }
}
