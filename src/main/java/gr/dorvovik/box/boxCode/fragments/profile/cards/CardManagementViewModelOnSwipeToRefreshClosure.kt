package gr.dorvovik.box.boxCode.fragments.profile.cards

/** Flags the state as refreshing before the cards are reloaded. */
internal object CardManagementViewModelOnSwipeToRefreshClosure : (CardManagementState?) -> CardManagementState? {
	override fun invoke(state: CardManagementState?): CardManagementState? {
		// A null state stays null. The copy keeps everything else and sets the refresh flag.
		return state?.copy(showSwipeOnRefreshLoader = true)
	}
}
