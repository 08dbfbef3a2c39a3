/*
 * Persists plain strings and ints in one private SharedPreferences file named by PrefsDir, and
 * encrypted strings through SecureBoxHelper. The SDK language is kept encrypted under
 * "sdkSelectedLanguage". Most methods catch exceptions and fall back to empty, default or null
 * results instead of throwing, and a null context turns plain reads into null or default results
 * and plain writes into no-ops.
 */
package gr.dorvovik.id.sdk.core.util

import android.content.Context
import android.content.SharedPreferences
import com.ptsiogas4.securebox.SecureBoxHelper

internal class SharedPreferencesUtil(private val context: Context?) {

    /**
     * Returns "GR" when no language has been stored.
     */
    fun getLanguage(): String {
        return SecureBoxHelper.getInstance().decryptString("sdkSelectedLanguage") ?: LanguageUtils.Languages.EL.languageString
    }

    /**
     * Removes only the two encrypted key entries. Plain preferences are left in place.
     */
    fun deleteUserData() {
        SecureBoxHelper.getInstance().deleteString(PUBLIC_KEY)
        SecureBoxHelper.getInstance().deleteString(KEY_ID)
    }

    /**
     * Swaps GR and EN. When nothing is stored yet it writes EN, the opposite of the GR default
     * that getLanguage reports. Any other stored value is left unchanged.
     */
    fun toggleLanguage() {
        val language =  SecureBoxHelper.getInstance().decryptString("sdkSelectedLanguage")
        if (language != null) {
            when (language) {
                LanguageUtils.Languages.EL.languageString -> {
                    this.saveSecure(LanguageUtils.Languages.EN.languageString, "sdkSelectedLanguage")
                }
                LanguageUtils.Languages.EN.languageString -> {
                    this.saveSecure(LanguageUtils.Languages.EL.languageString, "sdkSelectedLanguage")
                }
            }
        } else {
            this.saveSecure(LanguageUtils.Languages.EN.languageString, "sdkSelectedLanguage")
        }
    }

    private fun checkFilename(tag: String?): String {
        return if (tag.isNullOrEmpty()) "" else tag
    }

    /**
     * A null or empty key falls back to the file name itself, so an untagged value is stored under
     * the key "dorvovik.id.userPreferences".
     */
    private fun checkFilename(dir: String, fileName: String?): String {
        return if (fileName.isNullOrEmpty()) dir else fileName
    }

    private fun getSharedEditor(context: Context): SharedPreferences.Editor {
        val preference = context.getSharedPreferences(
                PrefsDir, Context.MODE_PRIVATE
        )
        return preference.edit()
    }

    /**
     * Returns null when no context was given, which turns the save methods into no-ops.
     */
    private fun getSharedEditor(dir: String) : SharedPreferences.Editor? {
        val editor = context?.getSharedPreferences(dir, Context.MODE_PRIVATE)
        return editor?.edit()
    }

    /**
     * Returns "" when the key is absent and null when the context is null. Exceptions leave the
     * result at "".
     */
    fun load(tag: String?): String? {
        var lastSeenValue: String? = ""
        try {
            val tagValue = checkFilename(PrefsDir, tag)
            lastSeenValue = (context?.getSharedPreferences(PrefsDir,
                    Context.MODE_PRIVATE
            ))?.getString(tagValue, "")
        } catch (e: Exception) {
        }
        return lastSeenValue
    }

    /**
     * A null or empty tag returns "". A decrypt exception is caught and the method returns "",
     * while a null from decryptString is passed through as null.
     */
    fun loadSecure(tag: String?) : String? {
        var lastSeenValue = ""
        try {
            return if (!tag.isNullOrEmpty()) {
                SecureBoxHelper.getInstance().decryptString(tag)
            } else if (!tag.isNullOrEmpty())
                throw Exception("tag value cannot be null or empty")
            else
                ""
        } catch (ex: Exception) {
            ex.message
        }
        return lastSeenValue
    }

    /**
     * Gives defaultValue for a missing key, a null context or an exception.
     */
    fun load(tag: String?, defaultValue: Int) : Int {
        var lastSeenValue : Int? = defaultValue
        try {
            val tagValue = checkFilename(PrefsDir, tag)
            lastSeenValue =
                context?.getSharedPreferences(PrefsDir, Context.MODE_PRIVATE)
                    ?.getInt(tagValue, defaultValue)
        } catch (ex: Exception) {
            ex.message
        }
        return lastSeenValue ?: defaultValue
    }

    fun save(valueToSave: String?, tag: String?) {
        try {
            val tagValue = checkFilename(PrefsDir, tag)

            val editor = getSharedEditor(PrefsDir)
            editor?.putString(tagValue, valueToSave)
            // commit writes synchronously on the calling thread and its result is ignored.
            editor?.commit()
        } catch (ex: Exception) {
            ex.message.toString()
        }
    }

    fun saveSecure(valueToSave: String?, tag: String?){
        try {
            // A null or empty value is never written, so saving "" cannot clear an encrypted entry
            // that is already stored.
            if (!tag.isNullOrEmpty() && !valueToSave.isNullOrEmpty()) {
                SecureBoxHelper.getInstance().encryptString(tag, valueToSave)
            }
        } catch (ex: Exception) {
            ex.message.toString()
        }
    }

    fun save(valueToSave: Int, tag: String?) {
        try {
            val tagValue = checkFilename(PrefsDir, tag)
            val editor = getSharedEditor(PrefsDir)
            editor?.putInt(tagValue, valueToSave)
            editor?.commit()
        } catch (ex: Exception) {
            ex.message.toString()
        }
    }

    companion object {
        /**
         * Public keys of the encrypted entries that deleteUserData removes.
         */
        const val KEY_ID : String = "keyId"
        const val PUBLIC_KEY : String = "publicKey"

        private const val TAG = "SharedPreferencesUtil"
        private const val PrefsDir = "dorvovik.id.userPreferences"
        private const val PrefsInstallationID = "PrefsInstallationID"
    }

}
