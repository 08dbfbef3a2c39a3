package gr.dorvovik.box.boxCode.fragments.shops

/** Shows the notifications of the fragment. */
internal class ShopViewFragmentCheckAvailabilityClosure1x2(private val fragment: ShopViewFragment) : () -> Unit {
    override fun invoke() {
        // Runs on whatever thread calls invoke, with no switch to the main thread.
        fragment.showNotifications()
    }
}
