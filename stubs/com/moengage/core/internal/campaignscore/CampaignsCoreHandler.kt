// Stand-in for the MoEngage core SDK's campaigns-core hook (not served), which the in-tree
// CampaignsCoreHandlerImpl implements.
package com.moengage.core.internal.campaignscore

import com.moengage.core.internal.model.ModuleInfo

interface CampaignsCoreHandler {
    fun getModuleInfo(): List<ModuleInfo>
}
