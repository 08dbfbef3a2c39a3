/*
 * Keeps the library's state in SharedPrefsHelper's secure values under fixed keys: the registered
 * authorization as a text marker and the prompt texts as JSON. The single instance has no fields,
 * and each call builds a new SharedPrefsHelper for the given context, so every read goes to
 * storage.
 */
package gr.valdato.deviceauth

import android.content.Context
import gr.valdato.deviceauth.helpers.JsonUtils
import gr.valdato.deviceauth.helpers.SharedPrefsHelper
import gr.valdato.deviceauth.models.BiometricsUIModel

/**
 * The library's stored state: the registered authorization marker and the prompt texts, both kept
 * through SharedPrefsHelper's secure values.
 */
class Storage private constructor() {

    /**
     * Only the exact marker texts count. Any other stored value, or none, makes both checks false.
     */
    fun isUserLoggedInWithBiometric(context: Context?): Boolean =
        SharedPrefsHelper(context).loadSecure("RegisteredAuthorization") == "BIOMETRIC"

    fun isUserLoggedInWithPIN(context: Context?): Boolean =
        SharedPrefsHelper(context).loadSecure("RegisteredAuthorization") == "PIN"

    /**
     * A null context gives just the "DeviceAuth:" prefix.
     */
    fun getLogTag(context: Context?): String = "DeviceAuth:" + (context?.packageName ?: "")

    /**
     * Null until setBiometricsUIModel has stored texts.
     */
    fun getBiometricsUIModel(context: Context?): BiometricsUIModel? =
        JsonUtils.convertToDesiredObject(
            SharedPrefsHelper(context).loadSecure("BiometricsUIModel").ifEmpty { null },
            BiometricsUIModel::class.java
        ) as? BiometricsUIModel

    fun setBiometricsUIModel(context: Context?, biometricsUIModel: BiometricsUIModel) {
        // Overwrites the stored texts, so each initialize call replaces the previous ones. An
        // empty stored value is read back as null.
        SharedPrefsHelper(context).saveSecure(JsonUtils.convertJsonObjectToString(biometricsUIModel), "BiometricsUIModel")
    }

    companion object {
        /**
         * Created once with the companion object; it carries no state of its own.
         */
        val instance = Storage()
    }
}
