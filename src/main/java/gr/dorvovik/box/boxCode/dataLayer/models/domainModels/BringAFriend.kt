/*
 * Holds referral data, where a limit of zero or less marks an influencer.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

data class BringAFriend(
    val referralsLimit: Int = 0,
    val couponCode: String = "",
    val count: Int = 0,
    val amount: Int = 0
){
    val isInfluencer get() = referralsLimit <= 0
}
