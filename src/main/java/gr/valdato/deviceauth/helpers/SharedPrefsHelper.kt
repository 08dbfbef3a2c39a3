/*
 * Persists small values for the auth helpers in two ways. Byte arrays are Base64 encoded into a
 * private SharedPreferences file named by PREF_FILE_NAME, and strings go through SecureBoxHelper
 * keyed by tag. Every operation swallows its exceptions, so callers see failures only as null or
 * "" results. deleteUserData removes the three secure tags the auth flow writes.
 */
package gr.valdato.deviceauth.helpers

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.ptsiogas4.securebox.SecureBoxHelper

/* -- NOTES --
tags are used with 'securePrefs' values
filenames are used with 'prefs' values
 */
class SharedPrefsHelper(private val context: Context?) {
    companion object {
        const val PREF_FILE_NAME = "panosx2.biometrics.userPreferences."
    }

    /**
     * Null and empty tags both map to the key "".
     */
    private fun checkFilename(tag: String?): String {
        return if(tag.isNullOrEmpty()) "" else tag
    }

    private fun getSharedEditor(context: Context): SharedPreferences.Editor {
        val pref: SharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
        return pref.edit()
    }

    fun loadByteArray(tag: String?): ByteArray? {
        return try {
            val finalTag = checkFilename(tag)
            val value = context?.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)?.getString(finalTag, null)
            // When nothing is stored, getString yields null and decoding it throws, so a missing
            // entry returns null like any other failure.
            Base64.decode(value, Base64.DEFAULT)
        } catch (e: Exception) {
            null
        }
    }

    fun saveByteArray(array: ByteArray?, tag: String?) {
        try {
            val finalTag = checkFilename(tag)
            val mEditor = context?.getEditor()
            val value = Base64.encodeToString(array, Base64.DEFAULT)
            mEditor?.putString(finalTag, value)
            // commit writes synchronously before returning.
            mEditor?.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveSecure(value: String?, tag: String?){
        try {
            // A null or empty tag or value returns without storing, leaving any earlier value
            // under that tag untouched.
            if(tag.isNullOrEmpty() || value.isNullOrEmpty()) return //TODO Should crash instead?
            SecureBoxHelper.instance.encryptString(tag, value)
        } catch (e: Exception){
            e.message
        }
    }

    fun loadSecure(tag: String?): String {
        try {
            if(tag.isNullOrEmpty() ) throw Exception("tag value cannot be null or empty")
            // Missing tags and decryption failures both end in the "" return below.
            return SecureBoxHelper.instance.decryptString(tag)
        } catch (e: Exception){
            e.message
        }
        return ""
    }

    fun deleteUserData(){
        SecureBoxHelper.instance.deleteString("EncryptedMasterKeyForPIN")
        SecureBoxHelper.instance.deleteString("EncryptedMasterKeyForBiometric")
        SecureBoxHelper.instance.deleteString("RegisteredAuthorization")
        saveByteArray(null, "BiometricsIV")
    }

    private fun Context.getEditor() = getSharedEditor(this)

}
