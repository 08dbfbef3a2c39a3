/*
 * On success, opens the success screen using the device_auth_pin_option and
 * device_auth_success_register_pin strings.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

import gr.dorvovik.id.sdk.R

class DeviceAuthActivityInitDoneButtonClickClosure1x1 internal constructor(private val deviceAuthActivity: DeviceAuthActivity) : DeviceAuthActivity.AuthorizationActionCallback {

    override fun onDone() {
        deviceAuthActivity.goToSuccessScreen(deviceAuthActivity.resources.getString(R.string.device_auth_pin_option),
                deviceAuthActivity.resources.getString(R.string.device_auth_success_register_pin))
    }

    /**
     * Failure has no effect here.
     */
    override fun onFail() {
    }
}
