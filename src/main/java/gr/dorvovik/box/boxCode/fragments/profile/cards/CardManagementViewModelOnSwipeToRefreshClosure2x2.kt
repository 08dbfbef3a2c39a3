package gr.dorvovik.box.boxCode.fragments.profile.cards

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel

/** Ends the refresh and shows an error dialog that lets the user retry. */
internal class CardManagementViewModelOnSwipeToRefreshClosure2x2(private val viewModel: CardManagementViewModel) : () -> Unit {
	override fun invoke() {
		// The refresh flag is cleared before the error dialog is shown; retrying calls
		// onSwipeToRefresh again, which sets it back.
		viewModel.updateState { state -> state?.copy(showSwipeOnRefreshLoader = false) }
		// The first dialog action does nothing. The retry action runs the whole refresh again.
		viewModel.handleError(KmmErrorWrapperModel().setDialog({}, onRetry = { viewModel.onSwipeToRefresh() }))
	}
}
