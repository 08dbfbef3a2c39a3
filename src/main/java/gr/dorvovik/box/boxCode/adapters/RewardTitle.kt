/*
 * Carries the skin, best-reward segment, optional mobile number and two flags used to present a
 * rewards title.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel

class RewardTitle(
    val skin: KmmConfigurationModel.RewardsMBSkinsModel,
    val bestRewardSegment: String,
    val showSelectInstruction: Boolean,
    val mobileNumber: String?,
    val showChangeButton: Boolean,
)
