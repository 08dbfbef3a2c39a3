/*
 * Opens the address bottom sheet of the activity's myBoxFragment each time this callback is
 * invoked.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

internal class BottomNavigationActivitySelectAddressClosure1x1(private val activity: BottomNavigationActivity) : () -> Unit {

    override fun invoke() {
        activity.myBoxFragment.openAddressBottomSheet()
    }
}
