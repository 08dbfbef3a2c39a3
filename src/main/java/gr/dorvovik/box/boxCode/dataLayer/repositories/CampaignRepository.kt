/*
 * Supplies loyalty campaigns from the local campaign store, falling back to the network.
 * getCampaign looks up a campaign by event name locally. On a miss, it fetches all campaigns
 * through Webservices, stores them and looks again. getResponse builds a response object from the
 * enabled campaigns stored locally. The suspend functions report their outcome as a NetworkResult
 * Success or Error.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.CampaignDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CampaignsResponse
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum
import java.util.ArrayList

class CampaignRepository : Repository()  {
    companion object {

        suspend fun getAppDownloadCampaign(): NetworkResult<LoyaltyCampaignModel> {
            return getCampaign(KmmCampaignEventNamesEnum.AppDownload.value)
        }

        suspend fun getCampaign(event: String): NetworkResult<LoyaltyCampaignModel> {
            // Any local result that is not an Error is returned as is. A local miss is an Error
            // carrying the default error, and that is what triggers the remote fetch.
            getLocalCampaign(event).let {
                if (it !is NetworkResult.Error) {
                    return it
                }
            }

            when(val it = getRemoteCampaigns()) {
                is NetworkResult.Success -> {
                    CampaignDatabase.store(it.data)
                    // After storing, the lookup is repeated locally. If the fetched campaigns
                    // still hold no match for the event, the caller gets the default error rather
                    // than the network result.
                    return getLocalCampaign(event)
                }
                is NetworkResult.Error -> {
                    return NetworkResult.Error(it.error)
                }
            }
        }

        private fun getLocalCampaign(event: String): NetworkResult<LoyaltyCampaignModel> {
            return CampaignDatabase.getByEvent(event)?.let {
                NetworkResult.Success(it)
            } ?: run {
                NetworkResult.Error(ErrorWrapperModel.getDefaultError())
            }
        }

        suspend fun getRemoteCampaigns(): NetworkResult<ArrayList<LoyaltyCampaignModel>> {
            when (val response = Webservices.getLoyaltyCampaigns()) {
                is NetworkResult.Success -> {
                    CampaignDatabase.store(response.data.campaigns)
                    return NetworkResult.Success(response.data.campaigns)
                }
                is NetworkResult.Error -> {
                    return NetworkResult.Error(response.error)
                }
            }
        }

        // read as CampaignRepository.response
        val response: CampaignsResponse? @JvmName("responseValue") get() = getResponse()

        fun getResponse(): CampaignsResponse? {
            val enabledCampaigns = CampaignDatabase.getEnabledCampaigns()
            // An empty list of enabled campaigns yields null instead of an empty response.
            return if (enabledCampaigns.isNotEmpty()) {
                CampaignsResponse.getCampaignsResponse(enabledCampaigns)
            } else {
                null
            }
        }
    }
}
