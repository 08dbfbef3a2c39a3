package gr.valdato.kmmsharedmodule.logic.profile

/**
 * Empty click action for menu items
 */
internal object KmmProfileViewModelOnMenuItemClickClosure2 : () -> Unit {
    /**
     * Deliberately does nothing, for items whose click needs no extra action.
     */
    override fun invoke() {}
}
