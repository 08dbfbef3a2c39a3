/*
 * Shows the PIN deactivation success alert on success and the wrong-PIN setup alert on failure.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

class DeviceAuthActivityInitDoneButtonClickClosure1x6 internal constructor(private val deviceAuthActivity: DeviceAuthActivity) : DeviceAuthActivity.AuthorizationActionCallback {

    override fun onDone() {
        deviceAuthActivity.showDeactivationSuccessAlertForPIN()
    }

    override fun onFail() {
        deviceAuthActivity.showErrorAlertForWrongPinDuringSetUp()
    }
}
