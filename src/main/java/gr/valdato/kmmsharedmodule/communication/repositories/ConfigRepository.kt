/*
 * Loads app configuration, FAQ entries and language packs through the injected service, running
 * each call through performApiRequest and converting successful responses with mapOnSuccess.
 * Configuration loading repeats the request on failure, except after an internet connection error,
 * which is returned at once. When the repeats run out it logs an event and falls back to the
 * configuration held in KmmCommunication.backupCommunication. FAQ and language requests are made
 * once, with no retry or fallback.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiFAQsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLanguageResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.api.apiServices.KmmAWSService
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQItemModel
import gr.valdato.kmmsharedmodule.communication.mappers.ConfigurationMapper
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import org.koin.core.component.inject

class ConfigRepository : KmmBaseRepository() {

    private val apiService by inject<KmmAWSService>()

    /**
     * Returns Error when there is no backup communication or it has no config.
     */
    private fun getBackUpConfig(): KmmResult<KmmConfigurationModel> {
        return KmmCommunication.backupCommunication?.config?.let { backUpConfig ->
            KmmResult.Success(ConfigurationMapper.mapToDomainConfig(backUpConfig))
        } ?: KmmResult.Error()

    }

    /**
     * retries counts the repeats already made, so at most four requests happen before the backup
     * is used.
     */
    private suspend fun getConfigSafe(retries: Int = 0): KmmResult<KmmConfigurationModel> {
        val response = performApiRequest<ApiConfigurationResponse, ApiEmptyData, EntityModel> { apiService.getConfig() }
        val result = response.mapOnSuccess {
            ConfigurationMapper.mapToDomainConfig(it.payload)
        }
        return when (result) {
            is KmmResult.Error -> {
                when {
                    result.error.isInternetConnectionError -> result

                    // For example, retries goes 0, 1, 2, 3, and the fourth failure reaches the
                    // else branch.
                    retries < 3 -> getConfigSafe(retries = retries + 1)

                    else -> {
                        FirebaseLogger.logEvent("get_backup_config")
                        getBackUpConfig()
                    }
                }
            }

            is KmmResult.Success -> result
        }
    }

    suspend fun getConfig(): KmmResult<KmmConfigurationModel> {
        return getConfigSafe()
    }

    suspend fun getFAQs(faqsUrl: String): KmmResult<List<KmmFAQItemModel>> {
        val response = performApiRequest<ApiFAQsResponse, ApiEmptyData, EntitiesModel<KmmFAQItemModel>> { apiService.getFAQs(faqsUrl) }

        return response.mapOnSuccess {
            it.entity.items
        }
    }

    suspend fun getLanguagePack(
        languageUrl: String
    ): KmmResult<KmmLanguageManager.SynchronizedPack> {

        val response = performApiRequest<ApiLanguageResponse, ApiEmptyData, EntityModel> { apiService.getLanguagePack(languageUrl) }

        return response.mapOnSuccess {
            // Missing maps become empty HashMaps, so the pack never holds nulls.
            val strings = it.payload.strings ?: HashMap()
            // Each image value is converted with toKmmImageModel into a new HashMap under the same
            // key.
            val images = (it.payload.images ?: HashMap()).mapValuesTo(HashMap()) { image ->
                image.value.toKmmImageModel()
            }
            val links = it.payload.links ?: HashMap()
            KmmLanguageManager.SynchronizedPack(strings, images, links)
        }
    }
}
