/*
 * Flags the initial load as done and sets the task manager's data flag, then asks the fragment to
 * check and update its UI.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

internal class DiscoverGroceriesFragmentOrganizeDataClosure1x1(
    private val fragment: DiscoverGroceriesFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.initialLoadFinished = true
        fragment.tasksManager.data = true
        fragment.checkAndUpdateTheUI()
    }
}
