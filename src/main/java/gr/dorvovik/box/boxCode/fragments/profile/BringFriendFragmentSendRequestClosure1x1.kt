/*
 * Singleton no-argument callback whose invoke returns without doing anything.
 */
package gr.dorvovik.box.boxCode.fragments.profile

internal object BringFriendFragmentSendRequestClosure1x1 :
    Function0<Unit> {
    override fun invoke() {}

}
