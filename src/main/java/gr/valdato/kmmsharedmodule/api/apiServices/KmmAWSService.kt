/*
 * Declares suspend calls that fetch configuration, FAQs and a language pack, each wrapped in
 * KmmApiBaseResponse with ApiEmptyData as its second type argument.
 */
package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiFAQsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLanguageResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

interface KmmAWSService {
    suspend fun getConfig(): KmmApiBaseResponse<ApiConfigurationResponse, ApiEmptyData>
    /**
     * FAQs and language packs take a full URL from the caller, while getConfig takes no argument.
     */
    suspend fun getFAQs(faqUrl: String): KmmApiBaseResponse<ApiFAQsResponse, ApiEmptyData>
    suspend fun getLanguagePack(languageUrl: String): KmmApiBaseResponse<ApiLanguageResponse, ApiEmptyData>
}
