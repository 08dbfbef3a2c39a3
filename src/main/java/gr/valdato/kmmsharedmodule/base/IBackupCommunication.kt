/*
 * Exposes an optional configuration response and an optional default language JSON string.
 */
package gr.valdato.kmmsharedmodule.base

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse

interface IBackupCommunication {
    val config: ApiConfigurationResponse?
    val defaultLanguageJson: String?
}
