/*
 * Fetches general app data (sections, discover items, loyalty and promo campaigns, banners and
 * discover filters) from the remote API and returns each as a KmmResult. Every method starts with
 * performApiRequest on api.generalService(), and most then pass the whole response in a
 * doOnSuccess block to local services that store it. mapOnSuccess then pulls one field out as the
 * returned value. Dependencies come from Koin through by inject(), which resolves them on first
 * access, so Koin must be started before any method runs.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.base.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDiscoverItems
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignsModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.base.db.services.BrandsLocalService
import gr.valdato.kmmsharedmodule.base.db.services.ChainsLocalService
import gr.valdato.kmmsharedmodule.base.db.services.CuisineLocalService
import gr.valdato.kmmsharedmodule.base.db.services.DrinksLocalService
import gr.valdato.kmmsharedmodule.base.db.services.GeneralLocalService
import gr.valdato.kmmsharedmodule.base.db.services.QuickFilterLocalService
import gr.valdato.kmmsharedmodule.base.db.services.SectionsLocalService
import gr.valdato.kmmsharedmodule.base.db.services.TastesLocalService
import org.koin.core.component.inject

class GeneralRepository : KmmBaseRepository() {

    /**
     * Private, so other code reaches the network only through the methods below.
     */
    private val api : KmmApiServices by inject()

    // Local services
    internal val generalLocalService: GeneralLocalService by inject()
    /**
     * Internal, so code elsewhere in this module can use the same local services these methods
     * refresh.
     */
    internal val brandsService: BrandsLocalService by inject()
    internal val chainService: ChainsLocalService by inject()
    internal val tastesService: TastesLocalService by inject()
    internal val cuisineService: CuisineLocalService by inject()
    internal val drinkService: DrinksLocalService by inject()
    internal val quickFilterService : QuickFilterLocalService by inject()
    internal val sectionsService : SectionsLocalService by inject()

    suspend fun getSections(): KmmResult<ApiGetSectionsResponse> =
        performApiRequest {
            api.generalService().getSections()
        } doOnSuccess {
            // Storage gets the full response before mapOnSuccess narrows it, so the local copy is
            // written even though the caller receives only the sections field.
            sectionsService.updateSections(it)
        } mapOnSuccess {
            it.sections
        }

    suspend fun getDiscoverItems(): KmmResult<KmmDiscoverItems> =
        performApiRequest {
            api.generalService().getDiscoverItems()
        } doOnSuccess {
            // Splits one discover response across five local services, one per list. The calls run
            // in order, so if one throws, the ones after it are not reached.
            tastesService.updateTastes(it.tastes)
            cuisineService.updateCuisines(it.cuisine)
            drinkService.updateDrinks(it.drinks)
            brandsService.updateBrands(it.brands)
            chainService.updateChains(it.chains)
        } mapOnSuccess {
            it.discoverItems
        }

    suspend fun getLoyaltyCampaigns(): KmmResult<LoyaltyCampaignsModel> =
        performApiRequest {
            api.generalService().getLoyaltyCampaigns()
        } doOnSuccess {
            generalLocalService.updateLoyaltyCampaigns(it)
        } mapOnSuccess {
            it.loyaltyCampaigns
        }

    suspend fun getPromoCampaigns(): KmmResult<EntitiesModel<PromoCampaignModel>> =
        performApiRequest {
            api.generalService().getPromoCampaigns()
        } doOnSuccess {
            generalLocalService.updateCampaigns(it)
        } mapOnSuccess {
            it.promoCampaigns
        }

    suspend fun getBanners(): KmmResult<EntitiesModel<KmmPromoBannerModel>> =
        performApiRequest {
            // With no doOnSuccess step, banners are returned but not written to any local service.
            api.generalService().getBanners()
        } mapOnSuccess {
            it.banners
        }

    suspend fun getDiscoverFilters(): KmmResult<EntitiesModel<QuickFilterModel>> =
        performApiRequest {
            api.generalService().getDiscoverFilters()
        } doOnSuccess {
            quickFilterService.updateQuickFilters(it)
        } mapOnSuccess {
            it.filters
        }
}
