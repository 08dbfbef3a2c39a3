package gr.valdato.kmmsharedmodule.logic.language

import dev.icerock.moko.resources.StringResource
import gr.valdato.kmmsharedmodule.base.getKmmString

object KmmStringsManager {

    /**
     * Function used to get a string by locale (and key)
     * if the provided key does not exist then the key is returned
     */
    fun getString(key: String): String {
        val strings = KmmLanguageManager.synchronizedPack.strings
        // A missing key returns the key itself, so absent translations show up as raw keys instead
        // of failing.
        return strings[key] ?: key
    }

    /**
     * Function used to get a string by substituting the provided variables in the resulted string
     */
    fun getStringWithVariables(key: String, vararg values: Pair<String, String>): String {
        return getString(key).let {
            var toReturn = it
            // Replacements run in the order given and match case-sensitively; a later pair also
            // rewrites text inserted by an earlier one, e.g. ("{a}","{b}") then ("{b}","x") turns
            // "{a}" into "x".
            values.forEach { pair -> toReturn = toReturn.replace(pair.first, pair.second, false) }
            toReturn
        }
    }


    /**
     * Function used to get a string by locale (and moko resource)
     */
    fun getString(resId: StringResource): String = getKmmString(resId)

    /**
     * Function used to get a string by substituting the provided variables in the resulted string
     * in the exact order they are provided
     */
    fun getStringWithVariables(resId: StringResource, vararg args: Any?): String {
        return getKmmString(resId, *args.map { it ?: "" }.toTypedArray())
    }
}
