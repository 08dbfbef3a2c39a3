package gr.dorvovik.box.boxCode.fragments.profile.cards

/** Flags the state as refreshing before the cards are reloaded. */
internal object CardManagementViewModelOnSwipeToRefreshClosure : (CardManagementState?) -> CardManagementState? {
	override fun invoke(state: CardManagementState?): CardManagementState? {
		// A null state stays null. The positional copy keeps isLoading, tab and cards, clears
		// cardToManage and sets the refresh flag.
		return state?.copy(state.isLoading, state.selectedTabIndex, false, true, state.showCards)
	}
}
