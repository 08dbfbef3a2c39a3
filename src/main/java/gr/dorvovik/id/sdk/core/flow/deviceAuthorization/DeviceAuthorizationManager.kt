/*
 * Wraps the device authorization SDK for fast login. It initialises the SDK, reports or clears the
 * registered authorization type, and opens the login and options screens. Callbacks reach those
 * screens through static fields on their activity classes, which are set before the intent starts,
 * so each launch replaces the callback left by an earlier one.
 */
package gr.dorvovik.id.sdk.core.flow.deviceAuthorization

import android.content.Context
import android.content.Intent

import gr.dorvovik.id.sdk.ui.flow.deviceAuthorization.DeviceAuthActivity
import gr.dorvovik.id.sdk.ui.flow.deviceAuthorization.DeviceAuthOptionsActivity
import gr.valdato.deviceauth.DeviceAuthorizationSDK
import gr.valdato.deviceauth.enums.RegisteredAuthorizationType

class DeviceAuthorizationManager {

    interface FastLoginCallback {
        fun onDone(yolo: String?)
    }

    interface SetUpFastLoginCallback {
        fun doLogOut()
    }

    companion object {

        fun clearRegisteredAuthorization(context: Context?) {
            context?.let {
                DeviceAuthorizationSDK.deactivateRegisteredAuthorization(context)
            }
        }

        fun getRegisteredFastLoginType(context: Context?): RegisteredAuthorizationType? {
            return DeviceAuthorizationSDK.getRegisteredAuthorizationType(context)
        }

        fun goToFastLogin(
            context: Context?,
            callback: FastLoginCallback
        ) {
            val activityToStart = Intent(context, DeviceAuthActivity::class.java)
            activityToStart.putExtra(
                "SELECTED_MODE",
                "LOGIN"
            )
            // This is stored before startActivity so the screen can find it. With a null context
            // the callback is still stored, but nothing launches.
            DeviceAuthActivity.fastLoginCallback = callback
            context?.startActivity(activityToStart)
        }

        fun hasRegisteredFastLogin(context: Context?): Boolean {
            // Any registered type other than NONE counts as a registered fast login.
            return DeviceAuthorizationSDK.getRegisteredAuthorizationType(context) != RegisteredAuthorizationType.NONE
        }

        fun initDeviceAuthorizationSDK(context: Context?) {
            context?.let {
                DeviceAuthorizationSDK.initialize(it)
            }
        }

        fun openFastLoginOptions(
            context: Context?,
            callback: SetUpFastLoginCallback
        ) {
            val activityToStart = Intent(context, DeviceAuthOptionsActivity::class.java)
            // NEW_TASK lets a context that is not an Activity start this screen.
            activityToStart.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            DeviceAuthOptionsActivity.setUpFastLoginCallback = callback
            context?.startActivity(activityToStart)
        }
    }

}
