/*
 * Turns a profile state into a logged-in copy, taking the name and a rebuilt menu from the view
 * model; a null state stays null.
 */
package gr.valdato.kmmsharedmodule.base.logic.profile

internal class KmmProfileViewModelUpdatePrefsListenerClosure1x2(private val provider: KmmProfileViewModel) :
    (KmmProfileState?) -> KmmProfileState? {
    override fun invoke(state: KmmProfileState?) = state?.run {
        // The uuid is kept as it was.
        copy(
            isUserLoggedIn = true,
            userFullName = provider.userFullName,
            menuItemsList = provider.createMenuList(true)
        )
    }
}
