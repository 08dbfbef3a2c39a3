/*
 * One queued modal: its type, its dialog or show callback, and flags the presenter sets.
 */
package gr.dorvovik.box.boxCode.models

data class Modal(val type: ModalsEnum, val dialog: Any?,  var hasBeenInvokedInPresenter: Boolean = false, var showCallBack: (()->Unit)? = null, var dismissCallBack: (()->Unit)? = null) {

    val isUnderPopUpLimit: Boolean = type.isUnderPopUpLimit
}
