/*
 * A second singleton no-argument callback whose invoke also does nothing.
 */
package gr.dorvovik.box.boxCode.fragments.profile

internal object BringFriendFragmentSendRequestClosure1x2 :
    Function0<Unit> {
    override fun invoke() {}

}
