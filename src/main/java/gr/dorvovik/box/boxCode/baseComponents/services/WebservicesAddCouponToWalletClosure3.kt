/*
 * Converts a remote add-coupon response into the shared KmmCouponModel by passing the coupon in
 * its payload to CouponsTransformer.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetCouponResponsePayload
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.CouponsTransformer
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

internal class WebservicesAddCouponToWalletClosure3 :
    suspend (RemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>) -> KmmCouponModel {

    override suspend fun invoke(response: RemoteResponse<ApiGetCouponResponsePayload, EmptyExtraInfo>): KmmCouponModel {
        // Because of the !!, a payload without a coupon makes invoke throw NullPointerException
        // instead of returning a model.
        return CouponsTransformer.transform(response.payload.coupon!!)
    }
}
