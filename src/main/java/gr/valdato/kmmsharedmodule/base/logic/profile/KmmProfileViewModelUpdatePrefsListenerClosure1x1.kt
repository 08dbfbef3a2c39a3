package gr.valdato.kmmsharedmodule.base.logic.profile

// Rebuilds the menu list, keeping the rest of the state.
internal class KmmProfileViewModelUpdatePrefsListenerClosure1x1(private val provider: KmmProfileViewModel) :
    (KmmProfileState?) -> KmmProfileState? {
    /**
     * A null state stays null, so no state is made here; otherwise only the menu list is rebuilt.
     */
    override fun invoke(state: KmmProfileState?) = state?.run {
        copy(
            menuItemsList = provider.createMenuList(true)
        )
    }
}
