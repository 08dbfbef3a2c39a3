/*
 * Business kinds. getType matches only "groceries" exactly, so any other text or null yields FOOD.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class KmmBusinessTypeEnum(val nameText:String){
    GROCERIES("groceries"),
    FOOD("food");
    companion object
    {
        fun getType(type:String?):KmmBusinessTypeEnum
        {
            return when(type){
                GROCERIES.nameText -> GROCERIES
                else -> FOOD
            }
        }
    }
}
