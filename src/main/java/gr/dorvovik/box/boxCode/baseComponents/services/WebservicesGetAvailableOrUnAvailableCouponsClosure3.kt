/*
 * Maps a received coupons RemoteResponse to a list of KmmCouponModel by running each API coupon
 * through CouponsTransformer. The EmptyExtraInfo part of the response is ignored.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCouponsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.CouponsTransformer
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel

internal class WebservicesGetAvailableOrUnAvailableCouponsClosure3 :
    suspend (RemoteResponse<ApiCouponsResponse, EmptyExtraInfo>) -> List<KmmCouponModel> {
    override suspend fun invoke(response: RemoteResponse<ApiCouponsResponse, EmptyExtraInfo>): List<KmmCouponModel> {
        // map keeps the order of the payload's coupons, one model per entry. An empty coupons list
        // gives an empty list, which toArrayList then converts.
        return response.payload.coupons.map {
            CouponsTransformer.transform(it)
        }.toArrayList()
    }
}
