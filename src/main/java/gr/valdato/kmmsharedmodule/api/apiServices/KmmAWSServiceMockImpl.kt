package gr.valdato.kmmsharedmodule.api.apiServices

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiFAQsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLanguageResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

open class KmmAWSServiceMockImpl : KmmAWSService {
    override suspend fun getConfig(): KmmApiBaseResponse<ApiConfigurationResponse, ApiEmptyData> {
        return KmmApiBaseResponse(ApiConfigurationResponse(), ApiEmptyData())
    }

    /**
     * faqUrl is ignored, and the result is an ApiFAQsResponse with its default values.
     */
    override suspend fun getFAQs(faqUrl: String): KmmApiBaseResponse<ApiFAQsResponse, ApiEmptyData> {
        return KmmApiBaseResponse(ApiFAQsResponse(), ApiEmptyData())
    }

    override suspend fun getLanguagePack(
        languageUrl: String
    ): KmmApiBaseResponse<ApiLanguageResponse, ApiEmptyData> {
        // languageUrl is ignored, and the pack always holds the one entry hello -> world, so
        // callers get a non-empty map.
        return KmmApiBaseResponse(ApiLanguageResponse(hashMapOf("hello" to "world")), ApiEmptyData())
    }
}
