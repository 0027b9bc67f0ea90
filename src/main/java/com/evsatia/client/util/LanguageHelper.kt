/*
 * Maps the device locale to a language code: a few locales are rewritten to codes from
 * SupportedLanguage, and any other locale returns its plain device language.
 */
package com.evsatia.client.util

import java.util.Locale

class LanguageHelper {

    enum class SupportedLanguage(val code: String, val displayName: String) {
		ARABIC("ar", "Arabic"),
		LATIN_SPANISH("es-LA", "Spanish"),
		GERMAN("de", "German"),
		GREEK("el", "Greek"),
		SPANISH("es", "Spanish"),
		FRENCH("fr", "French"),
		INDONESIAN("id", "Indonesian"),
		ITALIAN("it", "Italian"),
		JAPANESE("ja", "Japanese"),
		KOREAN("ko", "Korean"),
		DUTCH("nl", "Dutch"),
		PORTUGUESE("pt", "Portuguese"),
		BRAZILIAN_PORTUGUESE("pt-BR", "Portuguese"),
		POLISH("pl", "Polish"),
		THAI("th", "Thai"),
		TURKISH("tr", "Turkish"),
		VIETNAMESE("vi", "Vietnamese"),
		TRADITIONAL_CHINESE("zh-HANT", "Chinese"),
		SIMPLIFIED_CHINESE("zh", "Chinese"),
		ENGLISH("en", "English"),
		ANOTHER("zh_TW_#Hant", "Chinese")
	}

	companion object {
		fun currentLanguageCode(): String {
			var deviceLanguageCode = Locale.getDefault().language
			val country = Locale.getDefault().country
			// Spanish with a country other than ES or IC becomes es-LA, so es_MX gives es-LA and
			// es_ES stays es; the Hant test checks the full locale string, such as zh_TW_#Hant.
			deviceLanguageCode = if (country != "IC" && country != "ES" && deviceLanguageCode == "es") {
				//Case Latin Spanish
				SupportedLanguage.LATIN_SPANISH.code
			} else if (Locale.getDefault().toString().contains("Hant")) {
				//Case Traditional Chinese
				SupportedLanguage.TRADITIONAL_CHINESE.code
			} else if (deviceLanguageCode == "in") {
				//Case Indonesian
				SupportedLanguage.INDONESIAN.code
			} else if (country == "BR" && deviceLanguageCode == "pt") {
				//Case Brazilian Portuguese
				SupportedLanguage.BRAZILIAN_PORTUGUESE.code
			} else {
				deviceLanguageCode
			}
			// The lookup returns the same code whether or not it matches, so an unlisted code such
			// as ru passes through unchanged.
			val supportedLanguage = SupportedLanguage.values().firstOrNull { it.code == deviceLanguageCode }
			return supportedLanguage?.code ?: deviceLanguageCode
		}

		fun currentLanguage() = currentLanguageCode()
	}

}
