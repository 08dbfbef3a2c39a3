/*
 * Returns localized text from one of two sources: string keys are looked up in
 * KmmLanguageManager's synchronized pack, and StringResource ids go through getKmmString. When a
 * key is missing, the key itself is returned.
 */
package gr.valdato.kmmsharedmodule.base.logic.language

import dev.icerock.moko.resources.StringResource
import gr.valdato.kmmsharedmodule.base.getKmmString

object KmmStringsManager {
    fun getString(key: String): String {
        return KmmLanguageManager.synchronizedPack.strings[key] ?: key
    }

    fun getStringWithVariables(key: String, vararg values: Pair<String, String>): String {
        var string = getString(key)
        for (pair in values) {
            // Replacements are plain text and run in argument order, so a later pair can rewrite
            // text inserted by an earlier one. For example, the pairs ("{a}","{b}") and
            // ("{b}","x") turn "{a}" into "x".
            string = string.replace(pair.first, pair.second)
        }
        return string
    }

    fun getString(resId: StringResource): String {
        return getKmmString(resId)
    }

    fun getStringWithVariables(resId: StringResource, vararg args: Any): String {
        return getKmmString(resId, *args)
    }
}
