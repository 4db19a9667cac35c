package app.obdelia

import android.os.CountDownTimer

/**
 * Refreshes the credit text of [fragment] once a second until its 24 h credit window ends, and once
 * more when it does.
 */
class CreditCountdownTimer(val fragment: InputPickingBlockerFragment) :
    CountDownTimer(remainingWindowMs(fragment), 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.updateCreditCountdown()
    }

    override fun onFinish() {
        fragment.updateCreditCountdown()
    }

    companion object {
        /** Time left of the window that the first credit started; 0 when none is running. */
        private fun remainingWindowMs(fragment: InputPickingBlockerFragment): Long {
            val takenTimeMs = fragment.prefs.getLong("credit_taken_time_ms", -1L)
            if (takenTimeMs == -1L) return 0L
            return (takenTimeMs + 86400000L - System.currentTimeMillis()).coerceAtLeast(0L)
        }
    }
}
