package gr.dorvovik.box.boxCode.profile

/**
 * Action for cancelling the login: hides the loader.
 */
internal class ProfileFragmentLoginCancelLoginClosure1x1(
    private val fragment: ProfileFragment
): () -> Unit {
    override fun invoke() {
        // Cancelling only hides the loader; no other state of the view model is reset here.
        fragment.viewModel.showLoader(false)
    }
}
