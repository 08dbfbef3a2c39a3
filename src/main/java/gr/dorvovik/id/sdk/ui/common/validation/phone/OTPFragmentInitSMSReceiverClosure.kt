/*
 * A function object whose invoke ignores its Void argument and only writes one error-level log
 * line.
 */
package gr.dorvovik.id.sdk.ui.common.validation.phone

import timber.log.Timber

private object OTPFragmentInitSMSReceiverClosure : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        Timber.e("startSMSListener-onSuccess")
    }
}
