/*
 * Callback that, when invoked, hands a new MyBoxFragmentShowContestTutorialClosure1x1x1x1 to the
 * fragment's runOnIOThread helper.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.helpers.runOnIOThread

class MyBoxFragmentShowContestTutorialClosure1x1x1(private val fragment: MyBoxFragment) : () -> Unit {
    override fun invoke() {
        fragment.runOnIOThread(MyBoxFragmentShowContestTutorialClosure1x1x1x1())
    }
}
