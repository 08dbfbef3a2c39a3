/*
 * Hides the fragment's progress bar first, then rebuilds its data through setupData.
 */
package gr.dorvovik.box.boxCode.fragments.profile

class CardManagementFragmentGetEdenredStatusClosure1x1(private val fragment: CardManagementFragment): Function0<Unit> {
    override fun invoke() {
        fragment.hideProgressBar()
        fragment.setupData()
    }
}
