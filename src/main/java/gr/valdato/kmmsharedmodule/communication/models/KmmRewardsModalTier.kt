package gr.valdato.kmmsharedmodule.communication.models

/*
Helper data class for a Reward Modal tier
*/
data class KmmRewardsModalTier(
    val key: String,
    val amount: Int
)
