package sticker.picker

/**
 * Marks the activity that hosts the sticker picker; the picker reaches the host's methods through
 * the host's own type.
 */
interface CreditLimitDialog
