/*
 * Maps address types to Greek and English labels. The label is chosen by the last saved language
 * code, and a stored label in either language can be parsed back into a type.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

import gr.valdato.kmmsharedmodule.base.logic.language.KmmLanguageManager

enum class KmmAddressTypeEnum(
    val elValue: String,
    val enValue: String
){

    HOME("Σπίτι", "Home"),
    WORK("Εργασία", "Work"),
    OTHER("Άλλο", "Other");

    /**
     * Returns elValue only when the saved code is exactly "el"; any other code gives enValue.
     */
    fun getLocalicedTitle(): String{
        return when(this){
            HOME ->{
                if (KmmLanguageManager.getLastSavedLanguageCode() == "el") HOME.elValue else HOME.enValue
            }
            WORK ->{
                if (KmmLanguageManager.getLastSavedLanguageCode() == "el") WORK.elValue else WORK.enValue
            }
            else ->{
                // Only OTHER reaches this branch, since HOME and WORK are matched above.
                if (KmmLanguageManager.getLastSavedLanguageCode() == "el") OTHER.elValue else OTHER.enValue
            }
        }
    }

    companion object{
        /**
         * Accepts either language's label, so "Work" and "Εργασία" both give WORK. Null or any
         * other text falls back to OTHER.
         */
        fun getType(value: String?): KmmAddressTypeEnum{
            return if(value == HOME.elValue || value == HOME.enValue)HOME else if (value == WORK.elValue || value == WORK.enValue) WORK else OTHER
        }
    }
}
