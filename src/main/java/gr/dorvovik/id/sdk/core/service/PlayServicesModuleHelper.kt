/*
 * Asks Google Play services to install one optional module API and relays its progress to a
 * PlayServicesDownloadListener. startDownloading first reports the start, then calls
 * installModules. If the module is already installed, it reports ready at once. Otherwise the
 * inner InstallStatusListener receives status updates, turns downloaded bytes into a percentage,
 * and on a terminal state reports ready or failed and unregisters itself.
 */
package gr.dorvovik.id.sdk.core.service

import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate

class PlayServicesModuleHelper(
    val moduleInstallClient: ModuleInstallClient,
    optionalModuleApi: OptionalModuleApi,
    val progressListener: PlayServicesDownloadListener,
) {

    /**
     * Must be declared before moduleInstallRequest, since property initializers run in order and
     * the request builder registers this listener.
     */
    val listener: ModuleInstallProgressListener = ModuleInstallProgressListener()
    val moduleInstallRequest: ModuleInstallRequest = ModuleInstallRequest.newBuilder()
        .addApi(optionalModuleApi)
        .setListener(listener)
        .build()

    fun startDownloading() {
        progressListener.onStartDownloadingOptionalModule()
        moduleInstallClient.installModules(moduleInstallRequest)
            .addOnSuccessListener { response ->
                if (response.areModulesAlreadyInstalled()) {
                    progressListener.onModuleReady()
                }
            }
            .addOnFailureListener {
               progressListener.onFail()
            }
    }

    inner class ModuleInstallProgressListener : InstallStatusListener {

        /**
         * Completed, canceled and failed are the states after which no further progress is
         * expected.
         */
        fun isTerminateState(@ModuleInstallStatusUpdate.InstallState state: Int): Boolean {
            return (state == ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED
                    || state == ModuleInstallStatusUpdate.InstallState.STATE_CANCELED
                    || state == ModuleInstallStatusUpdate.InstallState.STATE_FAILED)
        }

        override fun onInstallStatusUpdated(update: ModuleInstallStatusUpdate) {
            update.progressInfo?.let { progressInfo ->
                val progress =
                    progressInfo.bytesDownloaded * 100 / progressInfo.totalBytesToDownload
                progressListener.onDownloadingOptionalModule(progress.toInt())
            }
            // Completed, canceled and failed all count as terminal. Completed reports ready, the
            // others report failure, and each unregisters this listener, so no more updates arrive.
            if (isTerminateState(update.installState)) {
                if (update.installState == ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED) {
                    progressListener.onModuleReady()
                } else {
                    progressListener.onFail()
                }
                moduleInstallClient.unregisterListener(this)
            }
        }
    }
}
