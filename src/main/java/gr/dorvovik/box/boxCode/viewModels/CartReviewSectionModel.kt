/*
 * Holds one section of the cart review list: a product title and id, an optional offer image, the
 * cart products grouped under it, a remaining value, a tag grouping and a campaign.
 * isLastProductSection is the only var, so it can change after construction.
 */
package gr.dorvovik.box.boxCode.viewModels

import android.graphics.drawable.Drawable
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

data class CartReviewSectionModel(val productTitle: String,
                                  val productId: String,
                                  val offerImage : Drawable?,
                                  val cartProductViewModels : ArrayList<CartProductViewModel>,
                                  var isLastProductSection: Boolean,
                                  val remainingValue: Int,
                                  val groupingForTag: GroupingModel?,
                                  val mostBeneficialCampaign: PromoCampaignModel?) {

}
