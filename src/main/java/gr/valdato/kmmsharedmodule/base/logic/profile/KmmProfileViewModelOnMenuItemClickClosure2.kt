package gr.valdato.kmmsharedmodule.base.logic.profile

// No-op action for a menu item click.
internal object KmmProfileViewModelOnMenuItemClickClosure2 : () -> Unit {
    /**
     * Does nothing, so the click runs no extra action.
     */
    override fun invoke() {}
}
