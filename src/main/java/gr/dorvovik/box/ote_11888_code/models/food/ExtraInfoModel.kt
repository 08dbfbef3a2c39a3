/*
 * Holds a mutable nullable timestamp; ApiGetProductsResponse uses it as its timestamp default.
 */
package gr.dorvovik.box.ote_11888_code.models.food

data class ExtraInfoModel (
     var timestamp: Long? = null
)
