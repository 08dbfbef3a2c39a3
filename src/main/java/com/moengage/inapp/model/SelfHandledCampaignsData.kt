package com.moengage.inapp.model

import com.moengage.core.model.AccountMeta

/**
 * The collection of self-handled campaigns for the provided account.
 */
data class SelfHandledCampaignsData(
    /**
     * Information regarding the MoEngage account.
     */
    val accountMeta: AccountMeta,

    /**
     * List of eligible self-handled campaigns.
     */
    val campaigns: List<SelfHandledCampaignData>,
)
