package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies a chosen language to a context before its resources are made.
 */
object LocaleHelper {
    /**
     * A context whose configuration uses [language] (a language tag such as "fr" or "pt-BR");
     * a null or empty language keeps [context] as it is.
     */
    @JvmStatic
    fun wrap(context: Context, language: String?): Context {
        if (language.isNullOrEmpty()) return context
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}
