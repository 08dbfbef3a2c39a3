/*
 * Maps a remote response carrying a campaigns payload into the domain campaigns result, exposed as
 * a suspend function value so it can be passed wherever such a mapping step is expected.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiCampaignsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.CampaignsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.CampaignResponseTransformer

internal class WebservicesGetLoyaltyCampaignsClosure3 :
    suspend (RemoteResponse<ApiCampaignsResponse.ApiCampaignsPayload, EmptyExtraInfo>) -> CampaignsResponse {

    override suspend fun invoke(remoteResponse: RemoteResponse<ApiCampaignsResponse.ApiCampaignsPayload, EmptyExtraInfo>): CampaignsResponse {
        // Only the payload is handed to the transformer; the extra-info part of the response is
        // ignored.
        return CampaignResponseTransformer.transform(remoteResponse.payload)
    }
}
