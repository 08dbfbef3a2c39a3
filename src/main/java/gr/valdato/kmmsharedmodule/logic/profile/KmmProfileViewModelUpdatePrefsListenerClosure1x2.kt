/*
 * Reducer for login: it copies the state as logged in, takes the name from the view model and
 * rebuilds the menu.
 */
package gr.valdato.kmmsharedmodule.logic.profile

/**
 * Updates the state when user logs in
 */
internal class KmmProfileViewModelUpdatePrefsListenerClosure1x2(private val viewModel: KmmProfileViewModel) :
    (KmmProfileState?) -> KmmProfileState? {
    /**
     * A null state stays null.
     */
    override fun invoke(currentState: KmmProfileState?): KmmProfileState? =
        currentState?.copy(
            isUserLoggedIn = true,
            userFullName = viewModel.userFullName,
            menuItemsList = viewModel.createMenuList(true),
        )
}
