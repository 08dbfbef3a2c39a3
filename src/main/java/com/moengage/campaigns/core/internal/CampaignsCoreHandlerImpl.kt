/*
 * Supplies the CampaignsCoreHandler contract with a single ModuleInfo entry built from a fixed
 * name, a version string and a true flag.
 */
package com.moengage.campaigns.core.internal

import androidx.annotation.Keep
import com.moengage.core.internal.campaignscore.CampaignsCoreHandler
import com.moengage.core.internal.model.ModuleInfo

@Keep
class CampaignsCoreHandlerImpl : CampaignsCoreHandler {

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("campaigns-core", "1.2.0", true))
    }
}
