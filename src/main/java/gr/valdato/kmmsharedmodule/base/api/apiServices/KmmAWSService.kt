/*
 * Contract for fetching the configuration, the FAQs and a language pack. Each suspend call returns
 * a KmmApiBaseResponse that pairs its payload type with ApiEmptyData. getConfig takes no address,
 * while the FAQ and language calls are given the full URL to fetch.
 */
package gr.valdato.kmmsharedmodule.base.api.apiServices

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiFAQsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiLanguageResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

interface KmmAWSService {
    suspend fun getConfig(): KmmApiBaseResponse<ApiConfigurationResponse, ApiEmptyData>
    suspend fun getFAQs(faqUrl: String): KmmApiBaseResponse<ApiFAQsResponse, ApiEmptyData>
    suspend fun getLanguagePack(languageUrl: String): KmmApiBaseResponse<ApiLanguageResponse, ApiEmptyData>
}
