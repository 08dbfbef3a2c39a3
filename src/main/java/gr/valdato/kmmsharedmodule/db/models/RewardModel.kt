/*
 * Realm-stored reward record. The backend fills most fields and the device adds its claim state.
 * The derived checks for redemption, reward kind and segment eligibility are computed from those
 * fields on every call and are never stored.
 */
package gr.valdato.kmmsharedmodule.db.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A loyalty reward as stored locally: what it costs in points, when and for whom it is offered, its texts,
 * images and the bar code it is redeemed with. Dates are timestamps in milliseconds.
 */
open class RewardModel : EntityModel(), RealmObject {
    @PrimaryKey
    var _id: String? = null
    var name: String? = null
    var shortDescription: String? = null
    var longDescription: String? = null
    var claimInstructions: String? = null
    var giftcardInstructions: String? = null
    var terms: String? = null
    /**
     * isGift treats null the same as zero points, so a reward with no point cost set counts as a
     * gift.
     */
    var loyaltyPointsToRedeem: Int? = null
    /**
     * isMegabytes treats null as zero, so only a positive value marks a data reward.
     */
    var megabytesReward: Int? = null
    var durationDays: Int? = null
    var minimumOrderPrice: Int? = null
    var bundleId: Int? = null
    var startDate: Long? = null
    var endDate: Long? = null
    var available: Boolean? = null
    var enabled: Boolean? = null
    /**
     * A newly created record starts as triggered by the client until it is set otherwise.
     */
    var triggeredByClient: Boolean = true
    var position: Int = 0
    var image: KmmImageModel? = null
    var giftCardImage: KmmImageModel? = null
    var encoding: BarCodeEncodingModel? = null
    var segments: RealmList<String> = realmListOf()
    var skins: RealmList<RewardsSkinModel> = realmListOf()
    // Set on the device: whether the reward was claimed, and the phone number it was claimed for
    var accepted: Boolean = false
    var mobileSelected: String? = null
    // Whether the order amount reaches the reward's minimum order price, as last checked
    @Ignore
    var canRedeem: Boolean = false

    /**
     * A missing minimum counts as zero. For example, a minimum of 1000 gives false for 999 and
     * true for 1000. This method does not write the ignored canRedeem field, so a caller must
     * store the result there itself.
     */
    fun canRedeem(orderAmount: Int): Boolean = orderAmount >= (minimumOrderPrice ?: 0)

    /** A reward that grants mobile data (megabytes). */
    val isMegabytes: Boolean
        get() = (megabytesReward ?: 0) > 0

    /** A reward that costs no points: given as a gift, with nothing for the user to claim. */
    val isGift: Boolean
        get() = (loyaltyPointsToRedeem ?: 0) == 0

    /** An empty segment list means the reward is offered to every segment. */
    fun isEligibleForSegment(segment: String): Boolean = segments.isEmpty() || segments.contains(segment)

    /** Offered to every user: no segment restriction. */
    fun isEligibleForAllUsers(): Boolean = segments.isEmpty()
}
