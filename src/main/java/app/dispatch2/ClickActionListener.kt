/*
 * Handles clicks for many unrelated screens through one listener, choosing the action by the
 * integer kind and casting target to the type that action needs. The actions include clearing or
 * unmasking text fields, toggling panels and completing an app update through a posted service
 * task. Others build confirmation dialogs, edit a player's track-selection parameters, finish
 * screens or start a share. Kinds 0 to 23 have their own branches and every other value dismisses
 * an OptionsSheet, so a kind paired with the wrong target throws ClassCastException when clicked.
 * The same object can also serve as a HistoryCallback, where it only exposes target as its
 * content.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import appupdate.ServiceTask
import appupdate.UpdateService

import bottomsheets.OptionsSheet

import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.galdafen.droid.gifmaker.editPage.EditActivity
import com.galdafen.droid.gifmaker.filePicker.momento.MomentsActivity
import com.bumptech.glide.c_2
import com.google.android.material.datepicker.l
import com.google.android.material.textfield.TextInputEditText

import app.signals.TaskSignal as TaskSource

import confirm.ConfirmAction

import dialogs.AlertBuilder

import editor.EditorScreen

import endicons.AnimatedIconHandler
import endicons.ClearTextIconHandler
import endicons.PasswordIconHandler

import engine.PlaybackEngine

import errors.InstallError

import export.ExportConfig
import app.export.ExportFormat
import app.export.ExportQuality
import export.ExportScale
import export.ShareDestination

import finder.SearchFieldCallback

import fonts.FontScreen

import holders.ActionHolder

import intro.IntroScreen

import keyboard.KeyboardControl

import listeners.ConfirmListener

import logging.CoreLogger

import media.BasePlaybackPlayer

import playback.PlaybackOverlay

import popups.CancelablePopup

import searchbar.SearchBarBinding

import searchinput.SearchInput

import tags.TagPanel

import trackselection.SelectorParameters
import trackselection.SelectorParametersBuilder

import trimming.TrimScreen

import updates.UpdateAction

import wellevex.ui.ReportSentDialog as ChipDialog
import listeners.DismissListener
import wellevex.ui.KeywordAdapter as KeywordChip

/**
 * kind and target are fixed for the listener's lifetime; the secondary constructor always produces
 * kind 7.
 */
class ClickActionListener(val kind: Int, val target: Any) : View.OnClickListener, app.callback.HistoryCallback {
    /** As a history list's callback (kind 11), its target is the sheet content. */
    override val content: Any? get() = target

    // The keyword is not used.
    constructor(target: KeywordChip, keyword: Keyword) : this(7, target)

    override fun onClick(view: View) {
        when (kind) {
            // The click reaches the overlay's listener only while the overlay is enabled and a
            // listener is set.
            18 -> (target as PlaybackOverlay).apply {
                if (enabled) {
                    listener?.onOverlayClicked()
                }
            }

            // Assigning null text empties the search field.
            17 -> (target as SearchInput).inputField.text = null
            16 -> (target as TagPanel).apply {
                val tagLayout = layout
                // The collapsed flag is flipped and the toggle refreshed before the header
                // changes. Collapsing hides the header and clears the selected tag, while
                // expanding only shows the header and does not restore a selection.
                val selectedStatus = !collapsed
                collapsed = selectedStatus
                updateToggle()
                if (collapsed) {
                    (tagLayout.header.root as ConstraintLayout).visibility = View.GONE
                    selectTag(null)
                } else {
                    (tagLayout.header.root as ConstraintLayout).visibility = View.VISIBLE
                }
            }

            15 -> {
                val binding = target as SearchBarBinding
                val searchEditText: TextInputEditText = binding.searchEditText
                KeyboardControl.dismiss(searchEditText, false, SearchFieldCallback(binding, 0), 3)
            }

            14 -> {
                val launcher = (target as FontScreen).fontActivityResultLauncher
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.type = "*/*"
                launcher.launch(intent)
            }

            13 -> (target as UpdateAction).apply {
                val manager = updateManager
                val service = manager.service
                val packageName = manager.context.packageName
                val connector = service.connection
                // Without a service connection nothing is posted. Error code -9 is logged at error
                // level (Log priority 6) only when the PlayCore tag allows it, and an InstallError
                // with the same code is passed to c_2.j.
                if (connector == null) {
                    val logger = UpdateService.LOGGER
                    val args = arrayOf<Any>(-9)
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", CoreLogger.format(logger.tag, "onError(%d)", args))
                    }
                    c_2.j(InstallError(-9))
                } else {
                    UpdateService.LOGGER.info("completeUpdate(%s)", packageName)
                    // One TaskSignal fills both source arguments of both tasks. The inner task
                    // carries the package name and 1 and is nested inside an outer task built with
                    // 2, which is posted to the connection's handler.
                    val source = TaskSource()
                    val completeTask = ServiceTask(service, source, source, packageName, 1)
                    val postedTask = ServiceTask(connector, source, source, completeTask, 2)
                    connector.handler().post(postedTask)
                }
            }

            12 -> (target as PasswordIconHandler).apply {
                // With no password field nothing happens. The selection end is read before the
                // transformation swap and restored afterwards; getSelectionEnd returns -1 when
                // there is no selection, and that case is not restored.
                passwordField?.let { textView ->
                    val cursorPos: Int = textView.getSelectionEnd()
                    // A masked field switches to plain text by removing the transformation; any
                    // other state, including no transformation at all, becomes masked.
                    if (passwordField?.getTransformationMethod() is PasswordTransformationMethod)
                        passwordField?.setTransformationMethod(null)
                    else
                        passwordField?.setTransformationMethod(PasswordTransformationMethod.getInstance())

                    if (cursorPos >= 0)
                        passwordField?.setSelection(cursorPos)

                    refreshIconState()
                }
            }

            11 -> (target as AnimatedIconHandler).onIconClicked()

            10 -> (target as ClearTextIconHandler).apply {
                // A null field is ignored; the text is cleared in place and the icon state
                // refreshed only when the field exists.
                editText?.let {
                    it.text?.clear()
                    refreshIconState()
                }


            }

            9 -> {
                // A null action shows nothing. Type 3 gets the special message with
                // ConfirmListener and DismissListener code 3, and every other type gets the
                // general message with code 4. Both dialogs take their context from the action.
                val action = (target as ActionHolder).action as ConfirmAction?
                if (action != null) {
                    when (action.type) {
                        3 -> {
                            val dialogContext = action.context as Context
                            AlertBuilder(dialogContext, 0).apply {
                                params.message = dialogContext.getString(R.string.confirm_special_action_message)
                                setPositive(dialogContext.getString(R.string.confirm_yes), ConfirmListener(3, action))
                                setNegative(dialogContext.getString(R.string.confirm_no), DismissListener(3))
                                show()
                            }
                        }

                        else -> {
                            val dialogContext = action.context as Context
                            AlertBuilder(dialogContext, 0).apply {
                                params.message = dialogContext.getString(R.string.confirm_action_message)
                                setPositive(dialogContext.getString(R.string.confirm_yes), ConfirmListener(4, action))
                                setNegative(dialogContext.getString(R.string.confirm_no), DismissListener(4))
                                show()
                            }
                        }
                    }
                }
            }

            // No action beyond the type check.
            7 -> target as KeywordChip

            8 -> (target as ChipDialog).dismiss()

            6 -> (target as EditorScreen).close()

            5 -> (target as CancelablePopup).apply {
                cancel()
            }

            // Running animations are cancelled first; a click from any view other than the two ids
            // stops there.
            4 -> (target as ControlsAnimator).apply {
                cancelRunning()
                when (view.getId()) {
                    R.id.reverse_screen_toggle -> expandAnimator.start()
                    R.id.speedShoot -> collapseAnimator.start()
                }
            }

            // Runs only when a player exists and reports command 29 available. The current
            // parameters are copied into a builder, type-3 overrides are cleared and the text
            // preferences, role flags and languages are reset. The rebuilt parameters are then
            // applied and the settings window closed.
            3 -> (target as TrackOptionsAdapter).apply {
                val player = controls.player
                if (player != null && (player as BasePlaybackPlayer).isCommandAvailable(29)) {
                    val parameters = (controls.player as PlaybackEngine).currentSelectionParameters()
                    val currentPlayer = controls.player
                    val builder = SelectorParametersBuilder(parameters as SelectorParameters)
                    builder.clearOverridesOfType(3)
                    builder.disableTextPreferences()
                    builder.resetTextRoleFlags()
                    builder.resetTextLanguages()
                    val updated = builder.build()
                    (currentPlayer as PlaybackEngine).applySelectionParameters(updated)
                    controls.settingsWindow.dismiss()
                }
            }

            // Row 0 opens the speed list and row 1 the audio list, both anchored on the settings
            // button. Any other position, including RecyclerView's NO_POSITION of -1 for an
            // unbound holder, closes the window.
            2 -> (target as SettingViewHolder).apply {
                val position = bindingAdapterPosition
                val anchor = controls.settingsButton
                if (position == 0) {
                    controls.showSettingsWindow(controls.speedAdapter, anchor)
                } else if (position == 1) {
                    controls.showSettingsWindow(controls.audioAdapter, anchor)
                } else {
                    controls.settingsWindow.dismiss()
                }
            }

            // Uses the same guard as kind 3. Type-1 overrides are cleared and the type re-enabled,
            // then the settings row at index 1 gets the auto string as its subtext before the
            // window closes.
            1 -> (target as TrackOptionsAdapter).apply {
                val player = controls.player
                if (player != null && (player as BasePlaybackPlayer).isCommandAvailable(29)) {
                    val parameters = (controls.player as PlaybackEngine).currentSelectionParameters()
                    val currentPlayer = controls.player
                    val builder = SelectorParametersBuilder(parameters as SelectorParameters)
                    builder.clearOverridesOfType(1)
                    builder.setTypeDisabled(1, false)
                    val updated = builder.build()
                    (currentPlayer as PlaybackEngine).applySelectionParameters(updated)
                    val settings = controls.settingsAdapter
                    val text = controls.resources.getString(R.string.exo_track_selection_auto)
                    settings.subTexts[1] = text
                    controls.settingsWindow.dismiss()
                }

            }

            0 -> (target as PlayerControls).apply {
                setFullscreen(!isFullscreen)
            }

            19 -> (target as TrimScreen).onDoneClicked()

            20 -> {
                (target as l).U()
                throw NullPointerException()
            }

            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            21 -> (target as IntroScreen).requireActivity().finish()

            22 -> (target as MomentsActivity).finish()

            // The audio flag comes from the editor's current data; the format, scale, quality and
            // trailing 24 are fixed for this share.
            23 -> (target as EditActivity).apply {
                val sheet = shareBottomSheet
                val editData = data
                sheet.share(
                    editData.audioEnabled,
                    ExportConfig(ExportFormat.MP4, ExportScale._1, ExportQuality.HIGH, null, 24),
                    ShareDestination.AMTV,
                )
            }

            else -> (target as OptionsSheet).dismissSheet(false, false)
        }
    }

}
