/*
 * Rebuilds the fragment's data by calling setupData and does nothing else.
 */
package gr.dorvovik.box.boxCode.fragments.profile

class CardManagementFragmentGetUserCardsOnErrorClosure1x1(private val fragment: CardManagementFragment): Function0<Unit> {
    override fun invoke() {
        fragment.setupData()
    }
}
