/*
 * Builds the multi-line company information text that KmmContactUsState takes as its default
 * oteInfo.
 */
package gr.valdato.kmmsharedmodule.logic.profile.contactUs

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.addNewLine

/**
 * Concatenates five resources in a fixed order. The first four each get addNewLine(end = true)
 * applied twice, and the last gets none, so this function appends nothing after the final entry.
 */
internal fun getOteInfoText(): String {
    return MR.strings.ote_name_text.getStringRes().addNewLine(end = true).addNewLine(end = true) +
        MR.strings.address_ote.getStringRes().addNewLine(end = true).addNewLine(end = true) +
        MR.strings.afm_ote.getStringRes().addNewLine(end = true).addNewLine(end = true) +
        MR.strings.gemi_ote.getStringRes().addNewLine(end = true).addNewLine(end = true) +
        MR.strings.gati_ote.getStringRes()
}
