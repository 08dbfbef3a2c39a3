/*
 * Fetches app content from the network (navigation items, sections, discover filters and items,
 * loyalty and promo campaigns, and promotional banners) and returns each response as a KmmResult
 * of a shared model. Every public method follows one pattern. performApiRequest runs a call on
 * api.generalService(), with ApiEmptyData as the second type argument in every case, and its
 * result then passes through closure objects. Five methods add a doOnSuccess step before
 * mapOnSuccess, so that step sees the result before it is reshaped. Those doOnSuccess closures are
 * given the repository itself, which gives them the internal local services declared on it.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetDiscoverFiltersResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiHomeItemsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLoyaltyCampaignsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoBannersResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoCampaignsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSinglePromoBannersResponse
import gr.valdato.kmmsharedmodule.api.apiServices.KmmApiServices
import gr.valdato.kmmsharedmodule.communication.domain.KmmDiscoverItems
import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignsModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.SingleEntityModel
import gr.valdato.kmmsharedmodule.db.services.BrandsLocalService
import gr.valdato.kmmsharedmodule.db.services.ChainsLocalService
import gr.valdato.kmmsharedmodule.db.services.CuisineLocalService
import gr.valdato.kmmsharedmodule.db.services.DrinksLocalService
import gr.valdato.kmmsharedmodule.db.services.GeneralLocalService
import gr.valdato.kmmsharedmodule.db.services.GroupingsLocalService
import gr.valdato.kmmsharedmodule.db.services.QuickFilterLocalService
import gr.valdato.kmmsharedmodule.db.services.SectionsLocalService
import gr.valdato.kmmsharedmodule.db.services.TastesLocalService

import org.koin.core.component.inject

/**
 * Each field uses Koin's inject(), an extension on KoinComponent, so KmmBaseRepository or one of
 * its ancestors must be a KoinComponent. The class takes no constructor arguments and gets every
 * dependency from the container.
 */
class GeneralRepository : KmmBaseRepository() {
    /**
     * Each injected field is resolved lazily on first access. Koin must therefore be started and
     * hold a matching definition before the first request, or that first access throws. Only this
     * field is private, and it is the only one this class's own methods read.
     */
    private val api: KmmApiServices by inject()
    /**
     * Internal visibility lets other code in the module read these services, such as the success
     * closures that are handed this repository. None of this class's own method bodies touches
     * them.
     */
    internal val generalLocalService: GeneralLocalService by inject()
    internal val brandsService: BrandsLocalService by inject()
    internal val chainService: ChainsLocalService by inject()
    internal val tastesService: TastesLocalService by inject()
    internal val cuisineService: CuisineLocalService by inject()
    internal val drinkService: DrinksLocalService by inject()
    internal val groupingsService: GroupingsLocalService by inject()
    internal val quickFilterService: QuickFilterLocalService by inject()
    internal val sectionsService: SectionsLocalService by inject()

    //region Navigation
    suspend fun getNavigationItems(): KmmResult<List<KmmNavigationItemModel>> =
        performApiRequest<ApiHomeItemsResponse, ApiEmptyData, EntitiesModel<KmmNavigationItemModel>> { api.generalService().getHomeItems() }
            .mapOnSuccess(GeneralRepositoryGetNavigationItemsClosure3())
    //endregion

    //region Sections
    suspend fun getSections(): KmmResult<ApiGetSectionsResponse> =
        performApiRequest<ApiGetSectionsResponse, ApiEmptyData, EntitiesModel<SectionModel>> { api.generalService().getSections() }
            .doOnSuccess(GeneralRepositoryGetSectionsClosure3(this))
            .mapOnSuccess(GeneralRepositoryGetSectionsClosure4())
    //endregion

    //region Discover Filters
    suspend fun getDiscoverFilters(): KmmResult<EntitiesModel<QuickFilterModel>> =
        performApiRequest<ApiGetDiscoverFiltersResponse, ApiEmptyData, EntitiesModel<QuickFilterModel>> { api.generalService().getDiscoverFilters() }
            .doOnSuccess(GeneralRepositoryGetDiscoverFiltersClosure3(this))
            .mapOnSuccess(GeneralRepositoryGetDiscoverFiltersClosure4())
    //endregion

    //region Loyalty Campaigns
    suspend fun getLoyaltyCampaigns(): KmmResult<LoyaltyCampaignsModel> =
        performApiRequest<ApiLoyaltyCampaignsResponse, ApiEmptyData, LoyaltyCampaignsModel> { api.generalService().getLoyaltyCampaigns() }
            .doOnSuccess(GeneralRepositoryGetLoyaltyCampaignsClosure3(this))
            .mapOnSuccess(GeneralRepositoryGetLoyaltyCampaignsClosure4())
    //endregion

    //region Discover
    /**
     * The inserts run only when the request succeeds, so a failed call leaves the cached brands,
     * chains, tastes, cuisines, drinks and groupings as they were.
     */
    suspend fun getDiscoverItems(): KmmResult<KmmDiscoverItems> =
        performApiRequest<ApiDiscoverItemsResponse, ApiEmptyData, KmmDiscoverItems> { api.generalService().getDiscoverItems() }
            .doOnSuccess(GeneralRepositoryGetDiscoverItemsClosure3(this))
            .mapOnSuccess(GeneralRepositoryGetDiscoverItemsClosure4())
    //endregion

    //region Banners
    suspend fun getBannerById(id: String): KmmResult<KmmPromoBannerModel> =
        performApiRequest<ApiSinglePromoBannersResponse, ApiEmptyData, SingleEntityModel<KmmPromoBannerModel>> { api.generalService().getBannerById(id) }
            .mapOnSuccess(GeneralRepositoryGetBannerByIdClosure3())

    /**
     * Same mapping as getBannerById, but the lookup is by slug. None of the banner calls write to
     * local storage.
     */
    suspend fun getBannerBySlag(slug: String): KmmResult<KmmPromoBannerModel> =
        performApiRequest<ApiSinglePromoBannersResponse, ApiEmptyData, SingleEntityModel<KmmPromoBannerModel>> { api.generalService().getBannerBySlug(slug) }
            .mapOnSuccess(GeneralRepositoryGetBannerBySlagClosure3())

    /**
     * Unlike getBannerById and getBannerBySlag, which unwrap a SingleEntityModel into one
     * KmmPromoBannerModel, this returns the whole EntitiesModel of banners to the caller.
     */
    suspend fun getBanners(): KmmResult<EntitiesModel<KmmPromoBannerModel>> =
        performApiRequest<ApiPromoBannersResponse, ApiEmptyData, EntitiesModel<KmmPromoBannerModel>> { api.generalService().getBanners() }
            .mapOnSuccess(GeneralRepositoryGetBannersClosure3())
    //endregion

    //region Promo Campaigns
    suspend fun getPromoCampaigns(): KmmResult<EntitiesModel<PromoCampaignModel>> =
        performApiRequest<ApiPromoCampaignsResponse, ApiEmptyData, EntitiesModel<PromoCampaignModel>> { api.generalService().getPromoCampaigns() }
            .doOnSuccess(GeneralRepositoryGetPromoCampaignsClosure3(this))
            .mapOnSuccess(GeneralRepositoryGetPromoCampaignsClosure4())
    //endregion
}
