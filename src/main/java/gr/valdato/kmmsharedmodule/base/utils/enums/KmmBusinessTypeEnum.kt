/*
 * Business types with their text codes and a parser that defaults to FOOD.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class KmmBusinessTypeEnum(val nameText: String){
    GROCERIES("groceries"),
    FOOD("food");

    companion object {
        /**
         * Only an exact match on "groceries" gives GROCERIES; null or any other text gives FOOD.
         */
        fun getType(type: String?): KmmBusinessTypeEnum{
            return if(type == GROCERIES.nameText)
                {
                    GROCERIES
                }
                else{
                    FOOD
            }
        }
    }
}
