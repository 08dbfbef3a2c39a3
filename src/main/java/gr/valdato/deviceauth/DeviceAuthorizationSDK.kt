/*
 * Static entry point over the device authorization helpers. It stores the prompt texts and reports
 * which authorization is registered and whether biometrics are available. It stores or loads a
 * master key with a PIN and shows the biometric prompt for login or sign-up. The work is delegated
 * to DeviceAuthHelper, BiometricsHelper, SharedPrefsHelper and Storage, and the results come back
 * through callbacks. A null context gives NONE or UNKNOWN without reaching the helpers.
 */
package gr.valdato.deviceauth

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import gr.valdato.deviceauth.callbacks.BiometricsCallback
import gr.valdato.deviceauth.callbacks.LoadMasterKeyCallback
import gr.valdato.deviceauth.callbacks.StoreMasterKeyCallback
import gr.valdato.deviceauth.enums.BiometricsDialogType
import gr.valdato.deviceauth.enums.DeviceBiometricStatus
import gr.valdato.deviceauth.enums.RegisteredAuthorizationType
import gr.valdato.deviceauth.helpers.BiometricsHelper
import gr.valdato.deviceauth.helpers.DeviceAuthHelper
import gr.valdato.deviceauth.helpers.SharedPrefsHelper
import gr.valdato.deviceauth.models.BiometricsUIModel
import java.lang.ref.WeakReference

/**
 * The library's entry point: PIN and biometric fast login around one master key.
 */
class DeviceAuthorizationSDK {
    companion object {

        /**
         * Stores the texts of the biometric prompts; must run before a prompt is shown.
         */
        fun initialize(context: Context, biometricsUIModel: BiometricsUIModel = BiometricsUIModel(context)) {
            // The default texts come from BiometricsUIModel(context), and Storage saves them as
            // JSON.
            Storage.instance.setBiometricsUIModel(context, biometricsUIModel)
        }

        /**
         * A null context gives NONE without reading storage.
         */
        fun getRegisteredAuthorizationType(context: Context?): RegisteredAuthorizationType =
            context?.let { DeviceAuthHelper.getRegisteredAuthorizationType(it) } ?: RegisteredAuthorizationType.NONE

        /**
         * Removes both stored master keys and the registration, so the type reads NONE.
         */
        fun deactivateRegisteredAuthorization(context: Context?) {
            SharedPrefsHelper(context).deleteUserData()
        }

        fun storeMasterKey(context: Context, pin: String, masterKey: String, callback: StoreMasterKeyCallback) {
            DeviceAuthHelper.storeMasterKey(context, pin, masterKey, callback)
        }

        fun loadMasterKey(context: Context, pin: String, callback: LoadMasterKeyCallback) {
            DeviceAuthHelper.loadMasterKey(context, pin, callback)
        }

        /**
         * The activity is held weakly, so keeping the reference does not keep a finished activity
         * in memory.
         */
        fun showBiometricsLoginDialog(activity: WeakReference<AppCompatActivity>, callback: BiometricsCallback) {
            DeviceAuthHelper.showBiometricsDialog(activity, BiometricsDialogType.LOGIN, callback)
        }

        fun showBiometricsSignUpDialog(
            activity: WeakReference<AppCompatActivity>,
            callback: BiometricsCallback,
            decryptedMasterKey: String?
        ) {
            // Sign-up passes the already decrypted master key, which may be null, on to the
            // helper.
            DeviceAuthHelper.showBiometricsDialog(activity, BiometricsDialogType.SIGNUP, callback, decryptedMasterKey)
        }

        /**
         * A null context gives UNKNOWN. hasBiometrics is true only for AVAILABLE, so UNKNOWN
         * counts as no biometrics.
         */
        fun getDeviceBiometricStatus(context: Context?): DeviceBiometricStatus =
            context?.let { BiometricsHelper.getDeviceBiometricStatus(it) } ?: DeviceBiometricStatus.UNKNOWN

        fun hasBiometrics(context: Context?): Boolean =
            getDeviceBiometricStatus(context) == DeviceBiometricStatus.AVAILABLE
    }
}
