/*
 * Base dialog that counts uses against a limit of three, keeping a counter and a first-use
 * timestamp in the "input_picking_blocker" preferences. onSetupComplete stamps the time on the
 * first use and increments the counter. isDismissible returns true below three uses; otherwise it
 * opens CreditLimitDialog and returns false. updateCreditCountdown resets the counter once 24
 * hours have passed since the stamp and redraws the content and footer rows as either open (green)
 * or locked (warning color with the remaining time). onResume redraws and starts a
 * CreditCountdownTimer that onPause and onDestroyView cancel; onCreate must run first, because it
 * sets the lateinit prefs and inputType.
 */
package app.obdelia

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import app.binding.MultiLayoutBinding
import app.binding.MultiRootBinding
import color.ColorResolver
import app.media2.VideoUtils
import app.media3.MediaType2
import com.galdafen.droid.gifmaker.R
import java.util.concurrent.TimeUnit
import kotlin.math.max

abstract class InputPickingBlockerFragment : BillingDialogFragment() {
	
	/** SharedPreferences used to track credit counters and timestamps. */
	internal lateinit var prefs: SharedPreferences
	
	/** Input type this fragment is currently configured for (controls the title copy). */
	internal lateinit var inputType: MediaType2
	
	/** Active credit countdown timer instance (created on resume). */
	private var countDownTimer: CreditCountdownTimer? = null
	
	/** Controls whether the sheet auto-dismisses when activity is recreated. */
	private var dismissOnRecreation: Boolean = false
	
	/**
	 * Final, so subclasses cannot override it; the value comes from the "dismissOnRecreation"
	 * argument read in onCreate.
	 */
	final override fun shouldDismissOnRecreate(): Boolean = dismissOnRecreation
	
	
	override fun bindMedia(binding: MultiRootBinding) {
		
		val title = binding.titleView as AppCompatTextView
		// GIF and COMPRESS_GIF get fixed names; every other type builds the title from an output
		// name and a source name, e.g. LOOP_GIF gives "Loop GIF" from "Video", and PHOTO gives
		// "GIF" from "Photo".
		if (inputType == MediaType2.GIF) {
			title.text = resources.getString(R.string.create_new_format, "GIF Editor")
			
		} else if (inputType == MediaType2.COMPRESS_GIF) {
			title.text = resources.getString(R.string.create_new_format, "GIF Compress")
			
		} else {
			val res = resources
			val outputName = when (inputType) {
				MediaType2.LOOP_GIF -> "Loop GIF"
				else -> "GIF"
			}
			// There is no else branch, so any new MediaType2 value must be listed here for this
			// expression to compile.
			val sourceName = when (inputType) {
				MediaType2.UNDEFINED, MediaType2.AI_GIF_GENERATOR -> "Input"
				MediaType2.PHOTO, MediaType2.MOMENTS -> "Photo"
				MediaType2.VIDEO, MediaType2.LOOP_GIF, MediaType2.CAMERA_VIDEO -> "Video"
				MediaType2.GIF, MediaType2.COMPRESS_GIF -> "GIF"
			}
			title.text = res.getString(R.string.create_format_from_source, outputName, sourceName)
		}
	}
	
	final override fun onSetupComplete() {
		// The time is stamped only when the count is 0, so the 24-hour window counts from the
		// first of the three uses, not the last.
		if (prefs.getInt("taken_credit_count", 0) == 0) {
			prefs.edit { putLong("credit_taken_time_ms", System.currentTimeMillis()) }
		}
		
		// Re-reads the stored count after the possible timestamp write; e.g. 0 becomes 1 with a
		// fresh stamp, and 2 becomes 3 without touching the stamp.
		prefs.edit { putInt("taken_credit_count", prefs.getInt("taken_credit_count", 0) + 1) }
	}
	
	final override fun isBillingActive(): Boolean {
		return true
	}
	
	
	final override fun isDismissible(): Boolean {
		
		// Allow until the credit limit (3 uses) is reached, then show the limit dialog.
		if (prefs.getInt("taken_credit_count", 0) < 3) return true
		
		// Passes this fragment's dismissOnRecreation value on under the same argument key.
		CreditLimitDialog().apply {
			arguments = Bundle().apply { putBoolean("dismissOnRecreation", dismissOnRecreation) }
		}.show(childFragmentManager, null)
		return false
	}
	
	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		dismissOnRecreation = arguments?.getBoolean("dismissOnRecreation") == true
		
		// Read the passed input type argument
		inputType = requireArguments().getParcelable<MediaType2>("input_type")!!
		
		// Initialize SharedPreferences for credit management
		prefs = requireContext().getSharedPreferences("input_picking_blocker", Context.MODE_PRIVATE)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		countDownTimer?.cancel()
		countDownTimer = null
	}
	
	
	/**
	 * Stops the countdown timer when the fragment goes to background.
	 */
	override fun onPause() {
		super.onPause()
		countDownTimer?.cancel()
		countDownTimer = null
	}
	
	/**
	 * Refreshes credit text and restarts the countdown timer when the fragment returns to foreground.
	 */
	override fun onResume() {
		super.onResume()
		// Runs once right away so the text is current before the new timer starts.
		updateCreditCountdown()
		// Cancels any timer still held before replacing it, so a second onResume without an
		// onPause cannot leave two timers running.
		countDownTimer?.cancel()
		countDownTimer = CreditCountdownTimer(this)
		countDownTimer!!.start()
	}
	
	/**
	 * Updates all views with the latest credit count and formatted remaining time.
	 */
	internal fun updateCreditCountdown() {
		// -1 marks a missing stamp; remainingMs then falls back to 0, which the check below treats
		// as an expired window.
		val takenTimeMs = prefs.getLong("credit_taken_time_ms", -1L).takeIf { it != -1L }
		// 86400000 ms is 24 hours: a stamp taken 5 hours ago leaves 19 hours, shown as "19:00:00";
		// max clamps past windows to 0.
		val remainingMs = takenTimeMs?.let { max(0L, (it + 86400000L) - System.currentTimeMillis()) } ?: 0L
		
		// Hours are not taken modulo 24 but stay within 0..24 because remainingMs never exceeds a
		// day; e.g. 3725000 ms gives 1 h, 2 min, 5 s, formatted as "01:02:05".
		val hours = TimeUnit.MILLISECONDS.toHours(remainingMs)
		val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMs) % 60
		val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMs) % 60
		
		val timesRemaining = "%02d:%02d:%02d".format(hours, minutes, seconds)
		
		// When the window is over, the count goes back to 0 while the old stamp stays, so the next
		// onSetupComplete writes a new stamp.
		if (timesRemaining == "00:00:00" || remainingMs <= 0L) {
			// Reset credits when time is zero
			prefs.edit { putInt("taken_credit_count", 0) }
		}
		
		// Update UI depending on whether user can still acquire credits
		if (prefs.getInt("taken_credit_count", 0) < 3) {
			
			(binding.contentView as MultiLayoutBinding).apply {
				val title = thirdView as AppCompatTextView
				val subtitle = firstView as AppCompatTextView
				title.text = getString(R.string.credits_may_hinder_the_creative_process)
				subtitle.text = getString(R.string.items_edited_greater_than_0)
				(secondView as AppCompatImageView).setImageResource(R.drawable.ic_credit_sword)
				
				title.setTextColor(ColorResolver.resolve(resources, R.color.fontGreen))
				subtitle.setTextColor(ColorResolver.resolve(resources, R.color.fontGreen))
				(group as ConstraintLayout).background = VideoUtils.getDrawable(requireContext(), R.drawable.bkg_dialog_body_green)
			}
			
			(binding.footerView as MultiLayoutBinding).apply {
				val title = thirdView as AppCompatTextView
				val subtitle = firstView as AppCompatTextView
				title.text = getString(R.string.unlocked_individually)
				subtitle.text = getString(R.string.to_unlock_multiple)
				(secondView as AppCompatImageView).setImageResource(R.drawable.ic_double_arrow)
				
				title.setTextColor(ColorResolver.resolve(resources, R.color.fontRed))
				subtitle.setTextColor(ColorResolver.resolve(resources, R.color.fontRed))
				(group as ConstraintLayout).background = VideoUtils.getDrawable(requireContext(), R.drawable.bkg_dialog_body_card)
				
				// Show the footer subtitle on this screen
				subtitle.visibility = View.VISIBLE
			}
			return
		}
		
		(binding.contentView as MultiLayoutBinding).apply {
			val title = thirdView as AppCompatTextView
			val subtitle = firstView as AppCompatTextView
			title.text = getString(R.string.credits_may_hinder_the_creative_process)
			subtitle.text = getString(R.string.editor_blocked_for_next, timesRemaining)
			(secondView as AppCompatImageView).setImageResource(R.drawable.ic_credit_locked)
			
			title.setTextColor(ColorResolver.resolve(resources, R.color.fontWarning))
			subtitle.setTextColor(ColorResolver.resolve(resources, R.color.fontWarning))
			(group as ConstraintLayout).background = VideoUtils.getDrawable(requireContext(), R.drawable.bkg_dialog_body_red)
		}
		(binding.footerView as MultiLayoutBinding).apply {
			val title = thirdView as AppCompatTextView
			val subtitle = firstView as AppCompatTextView
			title.text = getString(R.string.unlocked_individually)
			subtitle.text = getString(R.string.to_unlock_multiple)
			(secondView as AppCompatImageView).setImageResource(R.drawable.ic_double_arrow)
			
			title.setTextColor(ColorResolver.resolve(resources, R.color.fontRed))
			subtitle.setTextColor(ColorResolver.resolve(resources, R.color.fontRed))
			(group as ConstraintLayout).background = VideoUtils.getDrawable(requireContext(), R.drawable.bkg_dialog_body_card)
			
			// Show the footer subtitle on this screen
			subtitle.visibility = View.VISIBLE
		}
	}
}
