/*
 * Holds optional serializable texts and amount limits, and builds a description by passing the
 * template and the limits to KmmExtrasPriceConfigInfo.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmEkeInfoModel(
    val name: KmmResourceModel? = null,
    val title: KmmResourceModel? = null,
    val descriptionTemplate: KmmResourceModel? = null,
    val minimumAmount: Int? = null,
    val maximumAmount: Int? = null,
    val amounts: List<Int>? = null,
){
    fun getDescription(): String{
        // The amounts list is not passed on, and the second argument is null.
        val priceConfig = KmmExtrasPriceConfigInfo(
            descriptionTemplate,
            null,
            minimumAmount,
            maximumAmount
        )
        return priceConfig.description
    }
}
