/*
 * Address types with Greek and English labels. getLocalicedTitle chooses a label from
 * KmmLanguageManager.lastSavedLanguageCode. getType maps a label in either language back to its
 * type and treats OTHER as the fallback.
 */
package gr.valdato.kmmsharedmodule.utils.enums

import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager

enum class KmmAddressTypeEnum(
    val elValue : String,
    val enValue : String
) {
    HOME(elValue = "Σπίτι", enValue = "Home"),
    WORK(elValue = "Εργασία", enValue = "Work"),
    OTHER(elValue = "Άλλο", enValue = "Other");

    /**
     * returns this address type value based on user's language
     * */
    fun getLocalicedTitle(): String {
        // Only a language code equal to exactly "el" gives the Greek label; any other value gives
        // English.
        return when(this) {
            HOME -> if(KmmLanguageManager.lastSavedLanguageCode.equals("el")) HOME.elValue else HOME.enValue
            WORK -> if(KmmLanguageManager.lastSavedLanguageCode.equals("el")) WORK.elValue else WORK.enValue
            else -> if(KmmLanguageManager.lastSavedLanguageCode.equals("el")) OTHER.elValue else OTHER.enValue
        }
    }

    companion object {
        /**
         * converts received string of type to address type
         * */
        fun getType(value : String?): KmmAddressTypeEnum {
            // Matching is exact and case-sensitive. For example, "home", "Other" or null all fall
            // through to OTHER.
            return when(value) {
                HOME.elValue.orEmpty() -> HOME
                HOME.enValue.orEmpty() -> HOME
                WORK.elValue.orEmpty() -> WORK
                WORK.enValue.orEmpty() -> WORK
                else -> OTHER
            }
        }
    }
}
