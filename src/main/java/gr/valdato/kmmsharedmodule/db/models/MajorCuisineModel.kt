/*
 * A stored cuisine keyed by _id, with in-memory helpers. Its image is mapped to a KmmAsset on each
 * read, hasShops is computed from a shop list, and copy() builds a new, unmanaged object.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.mappers.AssetMapper
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A top-level cuisine (food category) of the discover screen, with its parent categories, position and image.
 */
open class MajorCuisineModel : RealmObject {
    @PrimaryKey
    var _id: String = ""
    var key: String = ""
    var name: String = ""
    var title: String? = null
    var parentCategoryId: String? = null
    var parentCategoryIdforFoodShops: String? = null
    var position: Int = 0
    var image: AssetModel? = null
    var businessVertical: String = ""

    /** The image as a visual asset, null when it is missing or its JSON does not parse. */
    val kmmAssetImage: KmmAsset?
        get() = image?.let { with(AssetMapper) { it.mapToDomain() } }

    // Whether any of the shops at hand lists this cuisine; kept in memory only
    @Ignore
    var hasShops: Boolean = false

    /**
     * True when any shop lists a merchant cuisine whose cuisineId equals this _id. Shops listing
     * cuisines [a, b] with _id b give true; an empty list gives false.
     */
    fun setHasShops(shops: List<ShopModel>) {
        hasShops = shops.any { shop -> shop.cuisinesByMerchant.any { it.cuisineId == _id } }
    }

    /**
     * Sets the flag directly when the caller already knows it.
     */
    fun updateData(hasShops: Boolean) {
        this.hasShops = hasShops
    }

    /** A plain copy with the same values, hasShops included. */
    fun copy(): MajorCuisineModel? = MajorCuisineModel().also {
        // The copy is built field by field so that hasShops, which Realm does not store, carries
        // over. image is the same object, not a copy.
        it._id = _id
        it.key = key
        it.name = name
        it.title = title
        it.parentCategoryId = parentCategoryId
        it.parentCategoryIdforFoodShops = parentCategoryIdforFoodShops
        it.position = position
        it.image = image
        it.businessVertical = businessVertical
        it.hasShops = hasShops
    }

    companion object {
        /** The discover tab of a cuisine's business vertical: "groceries", else food. */
        fun getCuisineType(businessVertical: String): KmmBusinessTypeEnum = KmmBusinessTypeEnum.getType(businessVertical)
    }
}
