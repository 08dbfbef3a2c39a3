/*
 * Calls the fragment's getUserCards and does nothing else.
 */
package gr.dorvovik.box.boxCode.fragments.profile

class CardManagementFragmentGetUserCardsOnErrorClosure1x2(private val fragment: CardManagementFragment): Function0<Unit> {
    override fun invoke() {
        fragment.getUserCards()
    }
}
