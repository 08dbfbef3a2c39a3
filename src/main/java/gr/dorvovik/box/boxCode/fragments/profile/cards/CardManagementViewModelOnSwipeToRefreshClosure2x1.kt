package gr.dorvovik.box.boxCode.fragments.profile.cards

/** Stores the reloaded cards and ends the refresh. */
internal class CardManagementViewModelOnSwipeToRefreshClosure2x1(private val viewModel: CardManagementViewModel) : (List<CardManagementState.Card>) -> Unit {
	override fun invoke(cards: List<CardManagementState.Card>) {
		// The refresh flag is cleared in the same copy that swaps in the new list, so the list
		// never shows a stale refreshing state.
		viewModel.updateState { state -> state?.copy(showSwipeOnRefreshLoader = false, cards = cards) }
	}
}
