/*
 * A suspend function object that maps a redeem-coupon remote response to the shared KmmCouponModel
 * through CouponsTransformer, so it can be passed wherever a response-to-model step is expected.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCouponResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.CouponsTransformer
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

internal class WebservicesRedeemCouponClosure3 : suspend (RemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>) -> KmmCouponModel {

    override suspend fun invoke(response: RemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>): KmmCouponModel {
        // Because of the !!, a payload with no coupon throws NullPointerException here instead of
        // producing a model.
        return CouponsTransformer.transform(response.payload.coupon!!)
    }
}
