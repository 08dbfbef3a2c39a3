/*
 * Dialog text holder; title and description default to empty.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.edenredDialog.dialog

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

/**
 * The ctaTitle default resolves the ok_text resource at each construction.
 */
data class KmmEdenredDialogUIModel(
    val title: String = "",
    val description: String = "",
    val ctaTitle: String = MR.strings.ok_text.getStringRes()
)
