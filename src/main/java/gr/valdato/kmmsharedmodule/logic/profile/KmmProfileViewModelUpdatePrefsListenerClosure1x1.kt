package gr.valdato.kmmsharedmodule.logic.profile

/**
 * Rebuilds the menu list of the current state, for the view model's login state
 */
internal class KmmProfileViewModelUpdatePrefsListenerClosure1x1(private val viewModel: KmmProfileViewModel) :
    (KmmProfileState?) -> KmmProfileState? {
    /**
     * A null current state stays null, so nothing is built before a state exists.
     */
    override fun invoke(currentState: KmmProfileState?): KmmProfileState? =
        currentState?.copy(
            menuItemsList = viewModel.createMenuList(viewModel.isUserLoggedIn),
        )
}
