package com.galdafen.droid.picker.provider.vendor.pixabay.request.params

import androidx.annotation.Keep

/**
 * The languages Pixabay searches in; [value] is the code its "lang" parameter takes.
 */
@Keep
enum class PixabayLanguage(val value: String) {
    CS("cs"), DA("da"), DE("de"), EN("en"), ES("es"), FR("fr"), ID("id"), IT("it"), HU("hu"),
    NL("nl"), NO("no"), PL("pl"), PT("pt"), RO("ro"), SK("sk"), FI("fi"), SV("sv"), TR("tr"),
    VI("vi"), TH("th"), BG("bg"), RU("ru"), EL("el"), JA("ja"), KO("ko"), ZH("zh");

    override fun toString(): String {
        return value
    }
}
