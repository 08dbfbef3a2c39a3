/*
 * Callable action that calls the fragment listener's deleteProfile, doing nothing when there is no
 * listener.
 */
package gr.dorvovik.box.boxCode.fragments.loginOTP

private class DeleteProfileAction(private val fragment: EditMsisdnFragment) : () -> Unit {
    override fun invoke() {
        fragment.listener?.deleteProfile()
    }
}
