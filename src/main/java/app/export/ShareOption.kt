package app.export

/**
 * Where an exported file goes: saved to the gallery, copied to the clipboard, or sent to an app.
 * [packageName] names the app that receives the share; null lets the system chooser pick one.
 */
enum class ShareOption(val mediumName: String, val packageName: String?) {
    SAVE("Save", null),
    COPY("Copy", null),
    WHATSAPP("WhatsApp", "com.whatsapp"),
    INSTAGRAM("Instagram", "com.instagram.android"),
    MESSENGER("Messenger", "com.facebook.orca"),
    TELEGRAM("Telegram", "org.telegram.messenger"),
    MORE("More", null),
}
