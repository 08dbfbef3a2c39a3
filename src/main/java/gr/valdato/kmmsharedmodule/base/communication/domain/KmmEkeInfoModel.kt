/*
 * Serializable data model for resource-based name, title and description template, plus amount
 * bounds and a list of amounts. The description is derived from the template and bounds rather
 * than stored.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmEkeInfoModel(
    val name: KmmResourceModel? = null,
    val title: KmmResourceModel? = null,
    val descriptionTemplate: KmmResourceModel? = null,
    val minimumAmount: Int? = null,
    val maximumAmount: Int? = null,
    val amounts: ArrayList<Int>? = null
) {
    val description: String
        get() {
            // Rebuilt on every read, with null as the second argument, so only the template and
            // the minimum and maximum amounts shape the text.
            return KmmExtrasPriceConfigInfo(
                this.descriptionTemplate,
                null,
                this.minimumAmount,
                this.maximumAmount,
            ).getDescription()
        }
}
