/*
 * Wraps the view model's swipe-to-refresh call as a plain no-argument function.
 */
package gr.dorvovik.box.boxCode.fragments.profile.cards

internal class CardManagementFragmentOnUpdateStateClosure1x1(private val viewModel: CardManagementViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onSwipeToRefresh()
    }
}
