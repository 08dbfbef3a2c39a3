/*
 * Forwards a navigation action string unchanged to the fragment's handleNavigationAction.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

class MyBoxFragmentUpdateHeaderAndRecyclerViewClosure(private val fragment: MyBoxFragment) : (String) -> Unit {
    override fun invoke(navAction: String) = fragment.handleNavigationAction(navAction)
}
