/*
 * Stores a brand as a Realm object and also acts as a product badge, showing the brand through its
 * name and tag image.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.communication.domain.ProductBadge
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Every field has a default so Realm can create the object with no constructor arguments.
 */
open class BrandModel : RealmObject, ProductBadge {
    /**
     * Realm primary key, so no two stored brands can share an _id.
     */
    @PrimaryKey
    var _id: String = ""
    var name: String = ""
    var image: KmmImageModel? = null
    var position: Int = 0
    var cuisineId: String = ""
    var collapsedImage: KmmImageModel? = null
    var backgroundColor: String = ""
    var tagImage: KmmImageModel? = null
    var textColor: String = ""
    var promoCampaignId: String = ""
    var numberOfRecentOrders: Int = 0
    var promoted: Boolean = false

    // The badge shows the brand name with its tag image
    override val badgeTitle: String
        get() = name

    override val badgeImage: KmmImageModel?
        get() = tagImage
}
