/*
 * Top-level shortcuts that forward to KmmStringsManager. The first overload accepts a nullable key
 * and returns null when the key is null.
 */
package gr.valdato.kmmsharedmodule.base.logic.language

import dev.icerock.moko.resources.StringResource

fun getStringRes(key: String?): String? {
    return key?.let { KmmStringsManager.getString(it) }
}

fun getStringRes(key: String, vararg values: Pair<String, String>): String {
    return KmmStringsManager.getStringWithVariables(key, *values)
}

fun getStringRes(resId: StringResource): String {
    return KmmStringsManager.getString(resId)
}

fun getStringRes(resId: StringResource, vararg values: Any?): String {
    // Null arguments become empty strings so they fit the non-null vararg of
    // getStringWithVariables. For example, (null, 5) is passed on as ("", 5).
    val secureValues: Array<Any> = values.toList().map { it ?: "" }.toTypedArray()
    return KmmStringsManager.getStringWithVariables(resId, *secureValues)
}
