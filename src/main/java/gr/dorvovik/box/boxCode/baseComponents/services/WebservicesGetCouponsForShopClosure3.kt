/*
 * Converts a coupons response into a list of KmmCouponModel by running each API coupon through
 * CouponsTransformer. Only the payload is read; the EmptyExtraInfo part is ignored.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.CouponsTransformer
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

internal class WebservicesGetCouponsForShopClosure3 :
    suspend (RemoteResponse<ApiCouponsResponse, EmptyExtraInfo>) -> List<KmmCouponModel> {

    override suspend fun invoke(response: RemoteResponse<ApiCouponsResponse, EmptyExtraInfo>): List<KmmCouponModel> {

        // Because map keeps the payload's order, the result lists coupons in the order the API
        // returned them, and an empty coupons list gives an empty result.
        return response.payload.coupons.map {  CouponsTransformer.transform(it) }.toArrayList()

    }
}
