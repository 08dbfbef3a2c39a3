/*
 * Gathers the network calls the app makes at splash time and hands them to a ServiceInitializer,
 * which is started with the caller's onComplete callback. Two callbacks are supplied by the
 * creator: checkConfiguration runs after the configuration-and-promos call succeeds, and
 * onComplete goes straight to the ServiceInitializer. initialize must run first, because
 * allCallsAreFailed reads the ServiceInitializer that initialize creates and stores.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.SectionsDatabase
import gr.dorvovik.box.boxCode.dataLayer.repositories.ConfigurationRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.CouponsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ItemsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.RewardsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.SectionsRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetPromoBannersResponse
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.ServiceInitializer

class SplashInitializer(
    private val context: Context,
    private val checkConfiguration: (() -> Unit)?,
    private val onComplete: (() -> Unit)?
) {
    /**
     * Stays null until initialize runs; each later call to initialize replaces it with a fresh
     * instance built from a new list.
     */
    private var serviceInitializer: ServiceInitializer? = null

    /**
     * Compares the failed-call count with the total call count, and yields false while no
     * initializer exists. For example, a logged-in user gets 8 calls, so this is true only when
     * all 8 have failed.
     */
    fun allCallsAreFailed(): Boolean {
        return serviceInitializer?.let {
            it.lisOfFailedCalls.size == it.listOfCalls.size
        } ?: false
    }

    /**
     * The configuration result is used only to update the singleton, and any non-success is
     * ignored so the promo request still goes out. The value returned is the promo result alone,
     * so this call's outcome never reflects a configuration failure.
     */
    private suspend fun getConfigAndPromos(): NetworkResult<GetPromoBannersResponse>{
        when(val result = ConfigurationRepository.getConfiguration()){
            is NetworkResult.Success -> {
                // Runs before the promo request, so the configuration is applied before promos are
                // fetched.
                Singleton.sharedInstance.update(result.data.config)
            }
            else -> { }
        }
        return PromoRepository.getRemotePromos()
    }

    /**
     * Calls are appended in a fixed order into one list, which is then handed to the
     * ServiceInitializer in a single step.
     */
    fun initialize() {
        val callsList = mutableListOf<ServiceInitializer.AsyncCall>()

        callsList.add(
            ServiceInitializer.AsyncCall(
                serviceCall = {
                    LoyaltySingleton.sharedInstance.getLoyaltyCampaigns(
                        Repository.RepositoryType.remote
                    )
                },
                it = false
            )
        )

        callsList.add(
            ServiceInitializer.AsyncCall(
                serviceCall = {
                    getConfigAndPromos()
                },
                it = false,
                successClosure = { checkConfiguration?.invoke() }
            )
        )

        callsList.add(
            ServiceInitializer.AsyncCall(
                serviceCall = {
                    ItemsRepository.getItems()
                },
                it = false,
            )
        )

        // The coupon call is added only when no user is logged in, so the list holds 9 calls in
        // that case and 8 otherwise.
        if(UserSingleton.sharedInstance.userHasLoggedId().not()){
            callsList.add(
                ServiceInitializer.AsyncCall(
                    serviceCall = {
                        CouponsRepository.getAvailableCoupons(true)
                    },
                    it = false,
                )
            )
        }

        // On success, loads default sections into SectionsDatabase using the stored context.
        callsList.add(
            ServiceInitializer.AsyncCall(
                serviceCall = {
                    SectionsRepository.getSections()
                },
                it = false,
                successClosure = { SectionsDatabase.loadDefaultSectionsIfNeeded(context) }
            )
        )

        // On success, loads default quick filters into QuickFiltersDatabase using the stored
        // context.
        callsList.add(
            ServiceInitializer.AsyncCall(
                serviceCall = SplashInitializerInitializeClosure8(),
                it = false,
                successClosure = {
                    QuickFiltersDatabase.loadDefaultFiltersIfNeeded(
                        context,
                    )
                }
            )
        )

        callsList.add(
            ServiceInitializer.AsyncCall(
                serviceCall = {
                    ContestsRepository.getRemoteContests()
                },
                it = false,
            )
        )

        callsList.add(
            ServiceInitializer.AsyncCall(
                serviceCall = {
                    PromoCampaignsRepository.getRemoteCampaigns()
                },
                it = false,
            )
        )

        callsList.add(
            ServiceInitializer.AsyncCall(
                serviceCall = {
                    RewardsRepository.getRewards(true, Repository.RepositoryType.remote)
                },
                it = false,
            )
        )

        serviceInitializer = ServiceInitializer(callsList, null)

        // Only the caller's onComplete is passed on; no per-call failure handling is set up here,
        // so callers can use allCallsAreFailed to check the outcome.
        serviceInitializer?.startWithoutError(
            onComplete = onComplete,
        )
    }
}
