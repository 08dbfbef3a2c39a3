/*
 * Enumerates three product replacement methods and gives each a title and a description, both
 * looked up from MR.strings through getStringRes.
 */
package gr.valdato.kmmsharedmodule.utils.enums

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

enum class KmmProductReplacementMethodEnum {
    SMART_REPLACEMENT, PHONE_REPLACEMENT, NO_REPLACEMENT;

    /**
     * The getter has no backing field, so every read calls getStringRes again; PHONE_REPLACEMENT
     * uses the we_will_call_you key, not a *_description key like the other two.
     */
    val description: String
        get() = when (this) {
            SMART_REPLACEMENT -> getStringRes(MR.strings.smart_replacement_description)
            PHONE_REPLACEMENT -> getStringRes(MR.strings.we_will_call_you)
            NO_REPLACEMENT -> getStringRes(MR.strings.no_replacement_description)
        }

    val title: String
        get() = when (this) {
            SMART_REPLACEMENT -> getStringRes(MR.strings.smart_replacement_title)
            PHONE_REPLACEMENT -> getStringRes(MR.strings.phone_communication)
            NO_REPLACEMENT -> getStringRes(MR.strings.no_change)
        }
}
