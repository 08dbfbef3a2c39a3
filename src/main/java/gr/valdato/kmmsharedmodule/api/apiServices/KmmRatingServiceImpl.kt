/*
 * Fetches the shops to rate from the backend through the injected Ktor HttpClient and decodes the
 * JSON reply into the shared KmmApiBaseResponse wrapper, whose data holds the shops and whose meta
 * part is empty.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.RestClient
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetShopsToRateResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class KmmRatingServiceImpl(private val client: HttpClient) : KmmRatingService {

    override suspend fun getNotRatedShopsWithOrder(): KmmApiBaseResponse<ApiGetShopsToRateResponse, ApiEmptyData> {
        // The absolute URL comes from RestClient.constructBaseURL applied to the relative path;
        // body() decodes with whatever serialization the injected client was configured with.
        return client.get(RestClient.constructBaseURL("api/rating/user")).body()
    }
}
