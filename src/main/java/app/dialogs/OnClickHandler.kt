/*
 * Routes clicks from several dialogs and a frame popup through one listener. The action number
 * picked at construction selects a branch, and that branch casts the stored owner and view to the
 * types it expects. Branches 0 and 1 drive the free-trial reminder and notification permission
 * flow, 2 cycles onboarding steps, 3 closes a media preview, 4 runs a frame action from a popup
 * item, and any other number opens the subscription screen. The handler keeps no state of its own;
 * guards such as the remind-me flag and canShowAd live on the owners.
 */
package app.dialogs

import com.galdafen.droid.gifmaker.R
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.obdelia.BillingDialogFragment
import com.galdafen.droid.common.widget.blurview.BlurView
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import com.galdafen.droid.gifmaker.subscription.data.SubscriptionInput
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.FreeTrialReminderProvider
import com.google.android.gms.internal.measurement.ActivityTransitions
import com.google.android.material.card.MaterialCardView
import app.toast.ToastCompat
import editor.FrameAction
import editor.FrameListChange
import app.gifmaker.editor.PopupController
import freetrial.FreeTrialOnboardingFragment
import popup.ActionItem
import popup.PopupHolder
import preview.SimpleMediaPreviewFragment
import com.galdafen.droid.gifmaker.subscription.reminder.service.FreeTrialReminderJobService as ReminderScheduler
import editor.source.SourceContainer
import app.trim.FrameTrimFragment
import java.util.Collections

class OnClickHandler : View.OnClickListener {
    private val action: Int
    /**
     * owner and view are stored untyped and each branch casts them, so building a handler with an
     * action number that does not match its owner's type fails with ClassCastException on click.
     */
    private val owner: Any
    private val view: Any

    constructor(view: View, owner: Fragment, action: Int) {
        this.action = action
        this.view = view
        this.owner = owner
    }

    /**
     * Popup items always take branch 4, so this constructor fixes the action instead of taking
     * one.
     */
    constructor(
        owner: PopupHolder,
        view: ActionItem,
    ) {
        this.action = 4
        this.owner = owner
        this.view = view
    }

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = owner as FreeTrialReminderDialog
                // Only the first click acts; the flag stays set, so repeated taps cannot send or
                // schedule the reminder twice.
                if (dialog.isRemindMeClicked.not()) {
                    dialog.isRemindMeClicked = true
                    // Without the notification permission, the reminder goes to
                    // NotificationPermissionDialog instead and this dialog closes. Otherwise the
                    // reminder is sent, then scheduled, then the confirmation dialog is shown and
                    // the subscription opened, in that order.
                    if (ToastCompat.isAtLeast(33) && ContextCompat.checkSelfPermission(dialog.context!!, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        NotificationPermissionDialog.dialog(dialog.parentFragmentManager, dialog.reminder.value as FreeTrialReminder)
                        dialog.dismiss()
                    } else {
                        FreeTrialReminderProvider.repository().sendReminder(dialog.reminder.value as FreeTrialReminder)
                        ReminderScheduler.schedule(dialog.reminder.value as FreeTrialReminder)
                        ReminderSetDialog.stable(dialog.parentFragmentManager)
                        FreeTrialReminderDialog.openSubscription(dialog)
                    }
                }
            }

            1 -> {
                val dialog = owner as NotificationPermissionDialog
                val card = view as MaterialCardView
                // When ToastCompat.isAtLeast(33) holds, the permission is requested through the
                // dialog's launcher; otherwise the dialog proceeds directly with no request.
                if (ToastCompat.isAtLeast(33)) {
                    dialog.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    NotificationPermissionDialog.proceed(dialog)
                }
            }
            2 -> { // button click
                val dialog = owner as FreeTrialOnboardingFragment
                // Cycles the step through 0, 1, 2: from 2, the next value 3 fails takeIf and the
                // elvis resets it to 0.
                dialog.selectedFreeTrialStepIndex = (dialog.selectedFreeTrialStepIndex + 1).takeIf { it <= 2 } ?: 0
                dialog.updateStepStyles()
            }
            3 -> {
                val blur = view as BlurView
                val dialog = owner as SimpleMediaPreviewFragment
                // Clicks while no preview is showing do nothing.
                if (dialog.isPreviewShowing()) {
                    dialog.dismissPreview()
                }
            }
            4 -> {
                val item = view as ActionItem
                val holder = owner as PopupHolder
                val target = holder.actionTarget
                // With no action target no frame action runs, but the popup is still dismissed
                // after the when.
                if (target != null) {
                    val popup = target.controller as PopupController
                    val container = target.container as SourceContainer
                    val position = target.position
                    val fragment = popup.fragment
                    if (fragment != null) {
                        // Maps the stored ordinal back to its FrameAction; an ordinal with no
                        // match leaves the filtered list empty, and [0] throws.
                        val type = FrameAction.values().filter { it.ordinal == item.actionOrdinal }[0]
                        val sourceData = container.sourceList[position]
                        when (type) {
                            FrameAction.DELETE -> {
                                val copy = fragment.containerHolder.copy()
                                copy.sourceList.removeAt(position)
                                fragment.notifyFrameUpdated(
                                    false,
                                    position,
                                    FrameListChange.REMOVE
                                )
                                fragment.adapter.notifyDataSetChanged()
                            }

                            FrameAction.DUPLICATE -> {
                                val totalCount = fragment.totalCount
                                // Refuses the duplicate when the source's images plus the current
                                // total pass 200. For example, 195 frames and a 10-image source
                                // give 205, so a toast quoting the limit is shown instead.
                                if ((sourceData.imageIdList.size + totalCount) > 200) {
                                    val string =
                                        fragment.context?.resources?.getString(R.string.frame_duplicate_limit)
                                    Toast.makeText(
                                        fragment.requireContext(),
                                        java.lang.String.format(
                                            string!!,
                                            200
                                        ), Toast.LENGTH_LONG
                                    ).show()
                                    fragment.adapter.notifyDataSetChanged()
                                } else {
                                    val copy = fragment.containerHolder.copy()
                                    val sourceListCopy = copy.sourceList
                                    // add(position, copy) puts the copy at position and pushes the
                                    // original to position + 1. The swap moves the original back
                                    // to position, so the copy sits right after it, which is the
                                    // frame scrolled to below.
                                    sourceListCopy.add(position, sourceListCopy[position].copy())
                                    Collections.swap(
                                        copy.sourceList,
                                        position,
                                        (position + 1)
                                    )
                                    fragment.notifyFrameUpdated(
                                        true,
                                        position,
                                        FrameListChange.DUPLICATE
                                    )
                                    fragment.scrollToFrame(position + 1)
                                    fragment.adapter.notifyDataSetChanged()
                                }
                            }

                            FrameAction.TRIM -> {
                                FrameTrimFragment().apply {
                                    val bundle = Bundle()
                                    // The frame position travels to the trim screen only through
                                    // the _position_ argument key.
                                    bundle.putInt("_position_", position)
                                    arguments = bundle
                                }.show(
                                    fragment.childFragmentManager,
                                    FrameTrimFragment::class.java.simpleName
                                )
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                (holder.popupWindow as PopupWindow).dismiss()
            }
            else -> {
                val card = view as ConstraintLayout
                val dialog = owner as BillingDialogFragment
                // canShowAd acts as a one-shot guard: the subscription screen is launched only
                // while it is false, then it is set to true, so further clicks launch nothing
                // while it stays set.
                if (!dialog.canShowAd) {
                    dialog.resultLauncher.launch(
                        SubscriptionInput(
                            SubscriptionInput.PopBackDestination.LAST_SCREEN,
                            true
                        )
                    )
                    // The enter and hold animations are applied only when the dialog is still
                    // attached to an activity.
                    dialog.activity?.let {
                        ActivityTransitions.overrideTransition(it, R.anim.subscription_enter, R.anim.subscription_hold)
                    }
                    dialog.canShowAd = true
                }
            }
        }
    }
}
