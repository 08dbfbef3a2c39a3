/*
 * Refreshes the screen for PIN editing once validation succeeds, and shows the wrong-PIN setup
 * alert when it fails.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

class DeviceAuthActivityInitDoneButtonClickClosure1x3 internal constructor(private val deviceAuthActivity: DeviceAuthActivity) : DeviceAuthActivity.AuthorizationActionCallback {

    override fun onDone() {
        deviceAuthActivity.updateUIForEditPINAfterValidation()
    }

    override fun onFail() {
        deviceAuthActivity.showErrorAlertForWrongPinDuringSetUp()
    }
}
