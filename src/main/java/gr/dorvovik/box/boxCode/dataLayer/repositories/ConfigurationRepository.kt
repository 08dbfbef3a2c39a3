/*
 * Fetches the app configuration from the webservice. On error it falls back to the configuration
 * already held in the shared singleton, or to the default that Webservices loads, so
 * getConfiguration never returns an Error result.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.configuration.GetConfigurationResponse
import gr.dorvovik.box.boxCode.singletons.Singleton
import timber.log.Timber

object ConfigurationRepository {
    /**
     * Wraps a possibly null configuration so that a Success result can still carry no config.
     */
    data class ConfigResponseWrapper(val config: GetConfigurationResponse?)

    suspend fun getConfiguration(): NetworkResult<ConfigResponseWrapper> {
        return when (val configRequest = Webservices.getConfiguration()) {
            is NetworkResult.Success -> {
                NetworkResult.Success(ConfigResponseWrapper(configRequest.data))
            }
            is NetworkResult.Error -> {
                Timber.e("Error while loading the configuration. We will load the default")
                // The held configuration is preferred, and the default is loaded only when none is
                // held yet.
                if (Singleton.sharedInstance.configuration == null) {
                    NetworkResult.Success(
                        ConfigResponseWrapper(
                            Webservices.loadDefaultConfiguration()
                        )
                    )
                } else {
                    NetworkResult.Success(ConfigResponseWrapper(Singleton.sharedInstance.configuration))
                }
            }
        }
    }
}
