/*
 * Captures the display data of one shop cell: the constructor reads availability, novelty,
 * delivery estimate, tags, minimum order, rating, logo, status, take-away flag and closed text
 * from a ShopCellViewModel once. Later changes to the source object are not picked up. Only
 * shortTags, image, isOnlyTakeAway and closedText are readable from outside.
 */
package gr.dorvovik.box.boxCode.viewModels

import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum

class BoxViewModel (shopViewModel: ShopCellViewModel) {
    /**
     * Starts as CLOSED but is always replaced by the source status in init.
     */
    private var status : KmmShopStatusEnum = KmmShopStatusEnum.CLOSED
    val shortTags: ArrayList<BoxTagView.TagModel> = arrayListOf()
    private val longTags: ArrayList<BoxTagView.TagModel> = arrayListOf()
    private val isAvailable: Boolean
    private val isNew: Boolean
    private val deliveryTimeEstimation: Int
    private val minimumOrderPrice: Int
    private val rating : Double
    private val ratingCount : Int
    val image: KmmImageModel?
    val isOnlyTakeAway: Boolean
    val closedText: String?

    init {
        this.isAvailable = shopViewModel.isAvailable
        this.isNew = shopViewModel.isNew
        this.deliveryTimeEstimation = shopViewModel.deliveryTimeEstimation

        shortTags.clearAndAddAll(shopViewModel.shortTags)
        longTags.clearAndAddAll(shopViewModel.longTags)

        this.minimumOrderPrice = shopViewModel.minimumOrderPrice
        this.rating = shopViewModel.rating
        this.ratingCount = shopViewModel.ratingCount

        // A shop without a logo leaves image null.
        this.image = shopViewModel.logoImage?.toKmmImageModel()

        this.status = shopViewModel.status
        this.isOnlyTakeAway = shopViewModel.isOnlyForTakeAway
        this.closedText = shopViewModel.closedText
    }
}
