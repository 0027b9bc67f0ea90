/*
 * Serializable language entry in which only name is kept as a property; id and code are not
 * stored. The companion extensions test for English by comparing name with the ENGLISH display
 * name. containsEnglish stops at the first match and returns false for an empty list.
 */
package com.evsatia.client.quiz

import com.google.gson.annotations.SerializedName
import com.evsatia.client.util.LanguageHelper
import java.io.Serializable

class Language(
    id: Int = -1,
    @SerializedName("name")
    val name: String? = null,
    code: String? = null,
) : Serializable {

    companion object {
        fun Language.isEnglish(): Boolean {
            return name == LanguageHelper.SupportedLanguage.ENGLISH.displayName
        }

        fun List<Language>.containsEnglish(): Boolean {
            for (language in this) {
                if (language.isEnglish()) {
                    return true
                }
            }
            return false
        }
    }
}
