package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Realm object for one order. Non-null fields default to an empty string, zero or false, and the
 * two lists default to empty. Nullable fields start as null, so readers must handle null for
 * those.
 */
open class OrderModel : RealmObject {

open var `_id`: String = ""
open var `friendlyId`: String = ""
open var `shopName`: String = ""
open var `shopImage`: KmmImageModel? = null
open var `shopCollectionType`: Int? = null
open var `shopSupermarketGroup`: Int? = null
open var `shopId`: String = ""
open var `paymentType`: String = ""
open var `totalDiscountPrice`: Int = 0
open var `updatedAt`: Long? = null
open var `createdAt`: Long? = null
open var `status`: String = ""
open var `minutesEstimate`: Int? = null
open var `timeslotStart`: Long = 0L
open var `timeslotEnd`: Long = 0L
/**
 * Starts as an empty Realm list rather than null, so callers can add products without a null
 * check.
 */
open var `products`: RealmList<OrderProductModel> = realmListOf()
open var `offers`: RealmList<LoyaltyOfferModel> = realmListOf()
open var `userLoyaltyModel`: UserLoyaltyModel? = null
open var `badgeEligible`: Boolean = false

open var `integratorLoyalty`: IntegratorLoyaltySMModel? = null

open var `donation`: Int? = null

open var `shopResponse`: ShopOrderModel? = null

open var `daasInformation`: DaasInformationModel? = null

open var `isHidden`: Boolean = false

open var `orderShippingType`: String? = null

open var `rating`: Int? = null
}
