/*
 * Mutable record of a reward's ids, status, rule type and givenAt.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

class RewardInfo() {
    var bundleId: Int = 0
    var rewardId: String = ""
    var status: String = ""
    var ruleType: String = ""
    var givenAt: Long = 0
}
