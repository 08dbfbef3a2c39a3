/*
 * Callbacks reporting an optional Play services module's download start, progress, readiness and
 * failure.
 */
package gr.dorvovik.id.sdk.core.service

interface PlayServicesDownloadListener {
    fun onStartDownloadingOptionalModule()
    fun onDownloadingOptionalModule(progress: Int?)
    fun onModuleReady()
    fun onFail()
}
