/*
 * Fires the given modal's dismiss callback when invoked. Nothing happens if the modal or its
 * callback is null.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.models.Modal

class MyBoxFragmentShowMainTutorialIfNeededClosure1x1x1x1(private val modal: Modal?) : () -> Unit {
    override fun invoke() {
        modal?.dismissCallBack?.invoke()
    }
}
