/*
 * Converts between language codes, integer language types and Android locales. switchLanguage
 * turns a code into a Context whose resources use the matching locale. getLanguage and
 * getLanguageType read the device's system locale, narrow it to a supported set and fall back to
 * English. getLanguage(Int) reverses getLanguageType, so for every system language
 * getLanguage(getLanguageType()) equals getLanguage(). The LanguageStatus annotation lets lint
 * restrict int parameters to the declared type constants.
 */
package com.quadanex.common.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.annotation.IntDef
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import timber.log.Timber

object LanguageHelper {
    private val SPANISH_TYPE = Locale.forLanguageTag("es")
    private val ENGLISH_TYPE = Locale.ENGLISH

    const val ENGLISH = "en"
    const val SIMPLIFIED_CHINESE = "zh"
    const val CATALAN = "ca"
    const val GALLEGO = "gl"
    const val TURKISH = "tr"

    /**
     * Catalan and Galician load Spanish resources. Any other unlisted code returns the given
     * context untouched, so the current locale is kept.
     */
    fun switchLanguage(context: Context, language: String): Context {
        Timber.d("语言是：$language")
        return when (language) {
            ENGLISH -> languageCompat(context, Locale.ENGLISH)
            SIMPLIFIED_CHINESE -> languageCompat(context, Locale.CHINESE)
            CATALAN, GALLEGO -> languageCompat(context, Locale.forLanguageTag("es"))
            TURKISH -> languageCompat(context, Locale.forLanguageTag("tr"))
            else -> context
        }
    }

    /**
     * On API 24 and up, the locale lives only in the returned new context, so callers must use the
     * result. Older versions update the given resources in place and return the same context.
     */
    private fun languageCompat(context: Context, locale: Locale): Context {
        val resources = context.resources ?: return context
        val config = resources.configuration ?: return context
        config.setLocale(locale)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(config)
        } else {
            val displayMetrics = resources.displayMetrics ?: return context
            resources.updateConfiguration(config, displayMetrics)
            context
        }
    }

    /**
     * 获取系统语言
     */
    fun systemLanguage(): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Resources.getSystem() reflects the device setting, not a locale applied through
            // switchLanguage to an app context. Index 0 is the user's top preferred language.
            Resources.getSystem().configuration.locales[0]
        } else {
            Locale.getDefault()
        }

    /**
     * The type values are not contiguous: 20 is unused, and 30, 22 and 21 follow 19. They
     * therefore cannot serve as array indices.
     */
    const val LANGUAGE_TYPE_CHINESE = 1
    const val LANGUAGE_TYPE_ENGLISH = 2
    const val LANGUAGE_TYPE_SPANISH = 3
    const val LANGUAGE_TYPE_GERMAN = 4
    const val LANGUAGE_TYPE_FRENCH = 5
    const val LANGUAGE_TYPE_PORTUGUESE = 6
    const val LANGUAGE_TYPE_ITALIAN = 7
    const val LANGUAGE_TYPE_RUSSIAN = 8
    const val LANGUAGE_TYPE_CHINESE_TW = 9
    const val LANGUAGE_TYPE_THAI = 10
    const val LANGUAGE_TYPE_KOREAN = 11
    const val LANGUAGE_TYPE_TURKISH = 12
    const val LANGUAGE_TYPE_BR_PORTUGUES = 13
    const val LANGUAGE_TYPE_CHINESE_HK = 14
    const val LANGUAGE_TYPE_CZECH = 15
    const val LANGUAGE_TYPE_DUTCH = 16
    const val LANGUAGE_TYPE_SWEDISH = 17
    const val LANGUAGE_TYPE_SLOVAK = 18
    const val LANGUAGE_TYPE_HUNGARIAN = 19
    const val LANGUAGE_TYPE_ARABIC = 30
    const val LANGUAGE_TYPE_PORTUGUES = 22
    const val LANGUAGE_TYPE_HEBREW = 21

    /**
     * Only the language part of the locale is matched, so zh_TW and zh_CN both give zh. Languages
     * outside the ten listed, such as pt, become en.
     */
    fun getLanguage(): String {
        LogUtilsRobot.d("getLanguageName: " + systemLanguage().language)
        return when (systemLanguage().language) {
            "zh" -> "zh"
            "fr" -> "fr"
            "de" -> "de"
            "es" -> "es"
            "it" -> "it"
            "pl" -> "pl"
            "cs" -> "cs"
            "nl" -> "nl"
            "sv" -> "sv"
            "tr" -> "tr"
            else -> "en"
        }
    }

    /**
     * This must stay in step with getLanguage() and getLanguage(Int), because each branch maps to
     * a type that getLanguage(Int) turns back into the same code.
     */
    fun getLanguageType(): Int {
        return when (systemLanguage().language) {
            "zh" -> LANGUAGE_TYPE_CHINESE
            "fr" -> LANGUAGE_TYPE_FRENCH
            "de" -> LANGUAGE_TYPE_GERMAN
            "es" -> LANGUAGE_TYPE_SPANISH
            "it" -> LANGUAGE_TYPE_ITALIAN
            "pl" -> LANGUAGE_TYPE_PORTUGUESE
            "cs" -> LANGUAGE_TYPE_CZECH
            "nl" -> LANGUAGE_TYPE_DUTCH
            "sv" -> LANGUAGE_TYPE_SWEDISH
            "tr" -> LANGUAGE_TYPE_TURKISH
            else -> LANGUAGE_TYPE_ENGLISH
        }
    }

    /**
     * Only eleven of the declared types are handled here. The others, such as
     * LANGUAGE_TYPE_RUSSIAN, give en.
     */
    fun getLanguage(languageType: Int): String {
        return when (languageType) {
            LANGUAGE_TYPE_CHINESE -> "zh"
            LANGUAGE_TYPE_ENGLISH -> "en"
            LANGUAGE_TYPE_SPANISH -> "es"
            LANGUAGE_TYPE_GERMAN -> "de"
            LANGUAGE_TYPE_FRENCH -> "fr"
            LANGUAGE_TYPE_PORTUGUESE -> "pl"
            LANGUAGE_TYPE_ITALIAN -> "it"
            LANGUAGE_TYPE_CZECH -> "cs"
            LANGUAGE_TYPE_DUTCH -> "nl"
            LANGUAGE_TYPE_SWEDISH -> "sv"
            LANGUAGE_TYPE_TURKISH -> "tr"
            else -> "en"
        }
    }

    /**
     * Source retention means the annotation serves only compile-time lint checks and is absent at
     * runtime. It lists all 22 type constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        LANGUAGE_TYPE_CHINESE,
        LANGUAGE_TYPE_ENGLISH,
        LANGUAGE_TYPE_SPANISH,
        LANGUAGE_TYPE_GERMAN,
        LANGUAGE_TYPE_FRENCH,
        LANGUAGE_TYPE_PORTUGUESE,
        LANGUAGE_TYPE_ITALIAN,
        LANGUAGE_TYPE_RUSSIAN,
        LANGUAGE_TYPE_CHINESE_TW,
        LANGUAGE_TYPE_THAI,
        LANGUAGE_TYPE_KOREAN,
        LANGUAGE_TYPE_TURKISH,
        LANGUAGE_TYPE_BR_PORTUGUES,
        LANGUAGE_TYPE_CHINESE_HK,
        LANGUAGE_TYPE_CZECH,
        LANGUAGE_TYPE_DUTCH,
        LANGUAGE_TYPE_SWEDISH,
        LANGUAGE_TYPE_SLOVAK,
        LANGUAGE_TYPE_HUNGARIAN,
        LANGUAGE_TYPE_ARABIC,
        LANGUAGE_TYPE_PORTUGUES,
        LANGUAGE_TYPE_HEBREW
    )
    annotation class LanguageStatus
}
