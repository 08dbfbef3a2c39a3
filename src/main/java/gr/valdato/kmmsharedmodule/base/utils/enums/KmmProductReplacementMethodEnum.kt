/*
 * Gives each of three product replacement methods a localized title and description, resolved
 * through getStringRes with MR string resources.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

enum class KmmProductReplacementMethodEnum {
    SMART_REPLACEMENT,
    PHONE_REPLACEMENT,
    NO_REPLACEMENT;

    /**
     * A computed getter rather than a stored field, so getStringRes runs again on every read.
     */
    val title: String
        get() {
            return when (this) {
                SMART_REPLACEMENT -> getStringRes(MR.strings.smart_replacement_title)
                PHONE_REPLACEMENT -> getStringRes(MR.strings.phone_communication)
                NO_REPLACEMENT -> getStringRes(MR.strings.no_change)
            }
        }

    /**
     * The when has no else branch, so adding a constant requires a matching branch here and in
     * title before it compiles.
     */
    val description: String
        get() {
            return when (this) {
                SMART_REPLACEMENT -> getStringRes(MR.strings.smart_replacement_description)
                PHONE_REPLACEMENT -> getStringRes(MR.strings.we_will_call_you)
                NO_REPLACEMENT -> getStringRes(MR.strings.no_replacement_description)
            }
        }
}
