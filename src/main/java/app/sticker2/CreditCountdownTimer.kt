package app.sticker2

/**
 * Marks the activity that hosts the sticker trim panel; the panel keeps its host while attached
 * and reaches it through the host's own type.
 */
interface CreditCountdownTimer
