package app.obdelia

/** Told by a billing dialog when a purchase or subscription unlocks premium. */
interface ShareSettingsListener {
    fun onPremiumUnlocked()
}
