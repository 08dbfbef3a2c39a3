/*
 * Dialog text model: the title and description start empty, and the button label defaults to the
 * localized OK string.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.dialog

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmEdenredDialogUIModel(
    val title: String = "",
    val description: String = "",
    val ctaTitle: String = getStringRes(MR.strings.ok_text)
)
