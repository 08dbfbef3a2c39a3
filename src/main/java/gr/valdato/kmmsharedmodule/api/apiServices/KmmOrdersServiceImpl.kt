/*
 * Sends order requests over the injected Ktor HttpClient and decodes each reply into a
 * KmmApiBaseResponse whose two type arguments vary per endpoint. Each method resolves a relative
 * path through RestClient, builds the request in the Ktor block, then calls body() to deserialize.
 * Cancel, create and status-update paths use constructBaseOrdersURL, while the receipt, tracking
 * and list reads use constructBaseURL. The only state is the client, so calls need no set order.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCancelOrderRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiUpdateOrderRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDaasReceiptResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderLiveTrackingResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTimestampData
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody

class KmmOrdersServiceImpl(private val client: HttpClient) : KmmOrdersService {
    /**
     * Sends the cancel body with PUT. The order id goes into the path rather than the body.
     */
    override suspend fun cancelOrder(orderId: String?, body: ApiCancelOrderRequest?): KmmApiBaseResponse<ApiEmptyData, ApiEmptyData> {
        var urlBuilder = "api/orders/failed/{id}"
        val url = RestClient.constructBaseOrdersURL(urlBuilder)
        return client.put(url) {
            setBody(body)
            // Replace the {id} path placeholder with the order id
            val segments = ArrayList(this.url.pathSegments)
            // If the built URL does not hold "{id}" as a whole segment, indexOf returns -1 and the
            // path is sent unchanged.
            val index = segments.indexOf("{id}")
            if (index >= 0) {
                // A null orderId becomes the text "null" through toString(), not an empty segment.
                segments[index] = orderId.toString()
            }
            // The edits went into a copied ArrayList, so the new segment list must be assigned
            // back for the placeholder change to reach the request.
            this.url.pathSegments = segments
        }.body<KmmApiBaseResponse<ApiEmptyData, ApiEmptyData>>()
    }

    override suspend fun createOrder(body: ApiCreateOrderRequest?): KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData> {
        var urlBuilder = "api/v2/orders"
        val url = RestClient.constructBaseOrdersURL(urlBuilder)
        return client.post(url) {
            setBody(body)
            // Only this call sends Accept-Version 2, paired with the v2 path.
            header("Accept-Version", "2")
        }.body<KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData>>()
    }

    override suspend fun getDaasReceipt(orderFriendlyId: String?): KmmApiBaseResponse<ApiDaasReceiptResponse, ApiEmptyData> {
        var urlBuilder = "api/orders/{friendlyId}/delivery-fee-receipt"
        val url = RestClient.constructBaseURL(urlBuilder)
        return client.get(url) {
            // Replace the {friendlyId} path placeholder with the order's friendly id
            val segments = ArrayList(this.url.pathSegments)
            val index = segments.indexOf("{friendlyId}")
            if (index >= 0) {
                // As in cancelOrder, a null friendly id is written as "null", and a missing
                // placeholder leaves the path as built.
                segments[index] = orderFriendlyId.toString()
            }
            this.url.pathSegments = segments
        }.body<KmmApiBaseResponse<ApiDaasReceiptResponse, ApiEmptyData>>()
    }

    override suspend fun getLiveTracking(friendlyId: String?): KmmApiBaseResponse<ApiOrderLiveTrackingResponse, ApiEmptyData> {
        var urlBuilder = "api/orders/live-tracking"
        val url = RestClient.constructBaseURL(urlBuilder)
        return client.get(url) {
            // Ktor's parameter() skips null values, so a null friendlyId sends no query parameter.
            parameter("friendlyId", friendlyId)
        }.body<KmmApiBaseResponse<ApiOrderLiveTrackingResponse, ApiEmptyData>>()
    }

    override suspend fun getOrders(timestamp: Long?): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiTimestampData> {
        var urlBuilder = "api/orders/get/userList"
        val url = RestClient.constructBaseURL(urlBuilder)
        return client.get(url) {
            // With no timestamp the request carries no filter. For example, 1700 gives
            // "?timestamp=1700".
            if(timestamp != null) {
                parameter("timestamp", timestamp)
            }
        }.body<KmmApiBaseResponse<ApiOrdersBaseResponse, ApiTimestampData>>()
    }

    override suspend fun getOrdersByFriendlyIds(joinedFriendlyIds: String?): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData> {
        var urlBuilder = "api/orders/find"
        val url = RestClient.constructBaseURL(urlBuilder)
        return client.get(url) {
            // The ids arrive already joined into one string, so the caller picks the separator.
            // This method sends it as a single query value.
            parameter("friendlyIds", joinedFriendlyIds)
        }.body<KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData>>()
    }

    override suspend fun updateOrderStatus(body: ApiUpdateOrderRequest?): KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData> {
        var urlBuilder = "api/orders/updateStatus"
        val url = RestClient.constructBaseOrdersURL(urlBuilder)
        // Unlike cancelOrder, the order's identity travels only inside the POST body.
        return client.post(url) {
            setBody(body)
        }.body<KmmApiBaseResponse<ApiSingeOrderResponse, ApiEmptyData>>()
    }

    companion object
}
