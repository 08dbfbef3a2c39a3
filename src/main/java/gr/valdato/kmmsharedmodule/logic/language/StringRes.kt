/*
 * Top-level shortcuts that forward string lookups to KmmStringsManager, either by moko
 * StringResource or by plain key with text substitution.
 */
package gr.valdato.kmmsharedmodule.logic.language

import dev.icerock.moko.resources.StringResource

fun getStringRes(resId: StringResource): String = KmmStringsManager.getString(resId)

/**
 * Null arguments are formatted as empty strings.
 */
fun getStringRes(resId: StringResource, vararg values: Any?) : String =
    KmmStringsManager.getStringWithVariables(resId, *values.map { it ?: ""}.toTypedArray())

/**
 * Pairs replace literal text in order, e.g. ("{n}","3") turns "Got {n}" into "Got 3"; an unknown
 * key yields the key itself.
 */
fun getStringRes(key: String, vararg values: Pair<String, String>) : String = KmmStringsManager.getStringWithVariables(key, *values)

val StringResource.stringRes: String
    @JvmName("stringResOf") get() = getStringRes(this)

/**
 * The same lookups called on the resource itself: MR.strings.name.getStringRes() or .getStringRes(values).
 */
@JvmName("getStringResOf")
fun StringResource.getStringRes(vararg values: Any?): String =
    if (values.isEmpty()) KmmStringsManager.getString(this) else KmmStringsManager.getStringWithVariables(this, *values.map { it ?: "" }.toTypedArray())
