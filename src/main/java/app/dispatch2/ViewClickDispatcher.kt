/*
 * Routes clicks from dialogs, navigation, pickers and a track-selection view to the action
 * matching the integer kind, casting target to the type that kind expects. Most kinds make one
 * call, such as going back, closing a screen or launching a task. The alert and track-selection
 * branches work out which button or track was clicked by comparing the clicked view with the
 * target's stored views. Kinds 0 to 13 have their own branches, and any other value dismisses
 * target as a Dialog.
 */
package app.dispatch2

import actions.ClickAction

import alerts.AlertPanel

import albums.AlbumScreen

import android.app.Dialog
import android.content.res.TypedArray
import android.os.Message
import android.view.View
import android.widget.CheckedTextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.TrackSelectionView

import bottomnav.BottomMenuView

import browsing.BrowseScreen

import collections.FixedList

import com.google.android.material.datepicker.i_2
import com.google.android.material.datepicker.j_2

import finder.FinderScreen

import gallery.GalleryScreen

import helpers.ScreenActions

import java.util.ArrayList

import media.TrackGroupData
import media.TrackOverride

import navigation.NavigationItemView
import navigation.NavigationMenuView

import overlays.OverlayScreen

import app.picker2.PickerFragment

import picker.SelectionScreen
import picker.activeTask
import picker.SelectionTask

import prompts.PromptController

import search.SearchScreen

import sheets.SheetDialog

import tasks.TaskLauncher

/**
 * Both kind and target are fixed at construction, so a kind paired with a target of another type
 * throws ClassCastException on click.
 */
class ViewClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    // The view argument is not used.
    constructor(kind: Int, view: View?, target: Any) : this(kind, target)

    override fun onClick(view: View) {
        when (kind) {
            11 -> (target as Toolbar).v0?.expandedItem?.collapseActionView()
            10 -> (target as ClickAction).perform()
            9 -> {
                (target as AlertPanel).apply {
                    // The stored message for the clicked button is copied with Message.obtain and
                    // the copy is sent, which keeps the stored message for later clicks. A button
                    // without a message, or any other view, sends nothing.
                    when {
                        view === positiveButton && positiveMessage != null -> {
                            Message.obtain(positiveMessage)
                        }

                        view === negativeButton && negativeMessage != null -> {
                            Message.obtain(negativeMessage)
                        }

                        view === neutralButton && neutralMessage != null -> {
                            Message.obtain(neutralMessage)
                        }

                        else -> null
                    }?.sendToTarget()
                    // Message 1 carrying the dialog is sent after every click, whichever button
                    // was pressed.
                    handler.obtainMessage(1, dialog).sendToTarget()
                }
            }
            8 -> ScreenActions.handleClick(target as OverlayScreen)
            7 -> (target as j_2).apply {
                if (w == i_2.YEAR) M(i_2.DAY) else if (w == i_2.DAY) M(i_2.YEAR)
            }
            6 -> (target as SelectionScreen).apply {
                // The current task is handed to the new SelectionTask before activeTask is
                // overwritten with the launched one.
                val previousTask = activeTask
                activeTask = TaskLauncher.start(
                    viewLifecycleOwner.lifecycleScope,
                    null,
                    null,
                    SelectionTask(
                        previousTask,
                        this,
                        null,
                    ),
                    3,
                )
            }
            5 -> (target as FinderScreen).hostScreen().closeScreen(true)
            4 -> (target as SearchScreen).resetSearch()
            3 -> {
                // The picker's partial-permission notice asks for more media access.
                if (target is PickerFragment<*>) return target.requestMediaAccess()
                // Goes back through the parent's host navigator when there is a parent screen,
                // otherwise through this screen's own navigator.
                val screen: BrowseScreen = target as AlbumScreen
                val parent = screen.parentScreen
                if (parent != null) {
                    parent.hostNavigator().goBack()
                } else {
                    screen.localNavigator().goBack()
                }
            }
            2 -> (target as GalleryScreen).hostNavigator().goBack()
            1 -> {
                val itemData = (view as NavigationItemView).itemData
                val menuView: NavigationMenuView = target as BottomMenuView
                // When performItemAction returns false the item is checked here; when it returns
                // true the check state is left unchanged here.
                if (!menuView.menu.performItemAction(
                        itemData,
                        menuView.presenter,
                        0
                    )
                ) itemData.setChecked(true)
            }
            0 -> (target as TrackSelectionView).apply {
                val map: MutableMap<TrackGroupData, TrackOverride> = H
                // Clicking i sets S true and clicking v sets it false, both clearing every
                // override. Any other view must carry a TrackItem tag and edits the override of
                // that track's group.
                if (view === i) {
                    S = true
                    map.clear()
                } else if (view === v) {
                    S = false
                    map.clear()
                } else {
                    S = false
                    val cfg: TrackItem =
                        view.tag as TrackItem
                    val groupEntry = cfg.groupEntry
                    val mediaTrackGroup: TrackGroupData = groupEntry.trackGroup
                    val trackIndex = cfg.trackIndex
                    val override = map.get(
                        mediaTrackGroup,
                    )
                    // A group with no override gets a new single-track one. Unless M is set, all
                    // other groups' overrides are dropped first, so the map then holds one group.
                    if (override == null) {
                        // Start new override.
                        if (!M && !map.isEmpty()) {
                            map.clear()
                        }
                        map.put(mediaTrackGroup,
                            (TrackOverride(mediaTrackGroup,
                                FixedList.of(trackIndex))),
                        )
                    } else {
                        // An existing override is being modified.
                        val trackIndices: MutableList<Int> = ArrayList<Int>(override.trackIndices)
                        // Worked example with adaptive selection allowed: on override [0, 2],
                        // clicking checked track 2 leaves [0], and clicking checked track 0 then
                        // removes the group. Clicking unchecked track 1 on [0] gives [0, 1], or
                        // [1] when adaptive is not allowed. A checked track with isOverride false
                        // changes nothing.
                        val isCurrentlySelected = (view as CheckedTextView).isChecked
                        val isAdaptiveAllowed: Boolean = (L && groupEntry.adaptiveSupported)
                        val isOverride: Boolean =
                            (isAdaptiveAllowed || (M && G.size > 1))
                        if (isCurrentlySelected && isOverride) {
                            // Remove the track from the override.
                            trackIndices.remove(trackIndex)
                            if (trackIndices.isEmpty()) {
                                map.remove(mediaTrackGroup)
                            } else {
                                map.put(mediaTrackGroup,
                                    TrackOverride(mediaTrackGroup,
                                        trackIndices),
                                )
                            }
                        } else if (!isCurrentlySelected) {
                            if (isAdaptiveAllowed) {
                                // Add the track to the override.
                                trackIndices.add(trackIndex)
                                map.put(mediaTrackGroup,
                                    TrackOverride(mediaTrackGroup,
                                        trackIndices),
                                )
                            } else {
                                // Replace the existing override.
                                map.put(mediaTrackGroup,
                                    TrackOverride(mediaTrackGroup,
                                        FixedList.of(trackIndex)),
                                )
                            }
                        }
                    }
                }
                // a() is called after every click here, including clicks that left the map
                // unchanged.
                a()
            }
            12 -> (target as PromptController).apply {
                // The result code is stored before the activity finishes.
                resultCode = 2
                activity.finish()
            }

            13 -> (target as SheetDialog).apply{
                // Only a cancelable dialog that is showing reacts. The windowCloseOnTouchOutside
                // theme attribute is read once, defaulting to true when absent, and cached with
                // the resolved flag; the TypedArray is recycled after reading.
                if (cancelable && isShowing) {
                    if (!closeOnTouchOutsideResolved) {
                        var a: TypedArray =
                            getContext().obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside));
                        closeOnTouchOutside = a.getBoolean(0, true)
                        a.recycle()
                        closeOnTouchOutsideResolved = true
                    }

                    if (closeOnTouchOutside) {
                        cancel()
                    }
                }
            }

            else -> (target as Dialog).dismiss()
        }
    }

}
