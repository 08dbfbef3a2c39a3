/*
 * Fetches the remote configuration, FAQ items and a language pack through the injected service,
 * wrapping each call in performApiRequest and mapping successful responses into domain types.
 * Config fetching recurses on failures and may fall back to a backup config held by
 * KmmCommunication, while the FAQ and language pack calls pass errors through unchanged.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmAWSService
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmFAQItemModel
import gr.valdato.kmmsharedmodule.base.communication.mappers.ConfigurationMapper
import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.base.logic.language.KmmLanguageManager
import org.koin.core.component.inject

class ConfigRepository : KmmBaseRepository() {

    private val apiService: KmmAWSService by inject()

    /**
     * If the backup communication or its config is null, this yields a bare KmmResult.Error() with
     * no details.
     */
    private fun getBackUpConfig(): KmmResult<KmmConfigurationModel> = KmmCommunication.backupCommunication?.config?.let { backupConfig ->
        KmmResult.Success(ConfigurationMapper.mapToDomainConfig(backupConfig))
    } ?: KmmResult.Error()

    private suspend fun getConfigSafe(retries: Int = 0): KmmResult<KmmConfigurationModel> {
        val configResult = performApiRequest { apiService.getConfig() }
            .mapOnSuccess { it.entity }
        return when {
            // Non-error results and connection errors return at once, so a connection error skips
            // both the retries and the backup.
            configResult !is KmmResult.Error || configResult.error.isInternetConnectionError() -> configResult
            // The counter starts at 0, so failures at 0, 1 and 2 recurse and a fourth failure
            // (retries 3) reaches the backup, making four attempts in total.
            retries < 3 -> getConfigSafe(retries + 1)
            else -> getBackUpConfig()
        }
    }

    /*
        On a failure that is not a connection error, the remote config request is retried up to 3 times.
        If it still fails, the backup config is returned instead.
    */
    suspend fun getConfig(): KmmResult<KmmConfigurationModel> = getConfigSafe()

    suspend fun getFAQs(faqsUrl: String): KmmResult<ArrayList<KmmFAQItemModel>> =
        performApiRequest { apiService.getFAQs(faqsUrl) }
            .mapOnSuccess { it.entity.items }

    /**
     * Null strings, images or links become empty maps, and mapValues returns a Map, so the
     * converted images are copied into a HashMap.
     */
    suspend fun getLanguagePack(languageUrl: String): KmmResult<KmmLanguageManager.SynchronizedPack> =
            performApiRequest { apiService.getLanguagePack(languageUrl) }
                    .mapOnSuccess { response ->
                        KmmLanguageManager.SynchronizedPack(
                                response.payload.strings ?: HashMap(),
                                HashMap<String, KmmImageModel>((response.payload.images ?: HashMap()).mapValues { it.value.toKmmImageModel() }),
                                response.payload.links ?: HashMap())
                    }
}
