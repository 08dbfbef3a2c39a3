/*
 * Holds a dialog's title, message, button callbacks and cancelability. The OK and cancel button
 * labels default to string resources, resolved at construction. Only onOK has no default among the
 * callbacks.
 */
package gr.valdato.kmmsharedmodule.base

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class KmmShowDialogModel(
    val title: String?,
    val message: String,
    val onOK: (() -> Unit)?,
    val onClose: (() -> Unit)? = null,
    val onRetry: (() -> Unit)? = null,
    val okButtonString:String = getStringRes(MR.strings.ok_text),
    val closeButtonString:String = getStringRes(MR.strings.cancel_text),
    val onDismiss: (() -> Unit)? = null,
    val isCancelable:Boolean = true
)
