package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.db.models.EntityModel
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
 * Repository for the general endpoints. Each call goes through performApiRequest, and where there
 * is a doOnSuccess step the response is written to the matching local service before it is mapped
 * for the caller.
 */
class GeneralRepository : KmmBaseRepository() {
    /**
     * Dependencies are resolved lazily through Koin on first access, so a missing binding shows up
     * at the first call that uses it, not when the repository is created.
     */
    private val api: KmmApiServices by inject()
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
        performApiRequest<ApiHomeItemsResponse, ApiEmptyData, EntityModel> { api.generalService().getHomeItems() }.mapOnSuccess { result ->
            result.navItems.map { item ->
                KmmNavigationItemModel(
                    id = item.id,
                    sort = item.sort,
                    type = item.type.value,
                    title = item.title,
                    description = item.description,
                    sizeType = item.sizeType,
                    link = item.link,
                    backgroundColor = item.backgroundColor,
                    itemColor = item.itemColor,
                    icon = item.icon
                )
            }
        }
    //endregion

    //region Sections
    suspend fun getSections(): KmmResult<ApiGetSectionsResponse> =
        performApiRequest<ApiGetSectionsResponse, ApiEmptyData, EntityModel> { api.generalService().getSections() }.doOnSuccess { response ->
            sectionsService.insertSections(response.data.map { section->
                Triple(section, null, null)
            })
        }.mapOnSuccess { it }
    //endregion

    //region Discover Filters
    suspend fun getDiscoverFilters(): KmmResult<EntitiesModel<QuickFilterModel>> =
        performApiRequest<ApiGetDiscoverFiltersResponse, ApiEmptyData, EntityModel> { api.generalService().getDiscoverFilters() }.doOnSuccess { response ->
            quickFilterService.insertQuickFilter(response.filterSections.map { quickFilter->
                Pair(quickFilter, null)
            })
        }.mapOnSuccess { EntitiesModel(it.filterSections) }
    //endregion

    //region Loyalty Campaigns
    suspend fun getLoyaltyCampaigns(): KmmResult<LoyaltyCampaignsModel> =
        performApiRequest<ApiLoyaltyCampaignsResponse, ApiEmptyData, EntityModel> { api.generalService().getLoyaltyCampaigns() }.doOnSuccess { response ->
            generalLocalService.insertLoyaltyCampaigns(
                LoyaltyCampaignsModel(
                    bonusMultipliers = response.bonusMultipliers,
                    configurationBonusCampaign = response.configurationBonusCampaign,
                    configurationCashbackCampaign = response.configurationCashbackCampaign,
                    latestBonusCampaign = response.latestBonusCampaign,
                    latestCashbackCampaign = response.latestCashbackCampaign,
                    totalCashback = response.totalCashback.toDouble(),
                    totalLoyaltyPoints = response.totalLoyaltyPoints,
                    loyaltyTransactions = response.loyaltyTransactions
                )
            )
        }.mapOnSuccess {
            // The cached copy and the returned model are built separately from the same response,
            // so a field added to one constructor must be added to the other or the cache and the
            // caller will disagree. totalCashback is widened to Double in both.
            LoyaltyCampaignsModel(
                bonusMultipliers = it.bonusMultipliers,
                configurationBonusCampaign = it.configurationBonusCampaign,
                configurationCashbackCampaign = it.configurationCashbackCampaign,
                latestBonusCampaign = it.latestBonusCampaign,
                latestCashbackCampaign = it.latestCashbackCampaign,
                totalCashback = it.totalCashback.toDouble(),
                totalLoyaltyPoints = it.totalLoyaltyPoints,
                loyaltyTransactions = it.loyaltyTransactions
            )
        }
    //endregion

    //region Discover
    suspend fun getDiscoverItems(): KmmResult<KmmDiscoverItems> =
        performApiRequest<ApiDiscoverItemsResponse, ApiEmptyData, EntityModel> { api.generalService().getDiscoverItems() }.doOnSuccess { response ->
            groupingsService.insertGroupings(response.categoryGroupings.map { grouping ->
                Pair(grouping, null)
            })
            // Each entity list is written to its own local service in turn, and groupings go
            // first. Every item is paired with null, so no second value is stored alongside it.
            // The inserts run only when the request succeeds, so a failed call leaves the cached
            // groupings, brands, tastes, cuisines, drinks and chains as they were.
            brandsService.insertBrands(response.entities.brands.map { brand ->
                Pair(brand, null)
            })
            tastesService.insertTastes(response.entities.tastes.map { taste ->
                Pair(taste, null)
            })
            cuisineService.insertCuisines(response.entities.cuisines.map { cuisine ->
                Pair(cuisine, null)
            })
            drinkService.insertDrinks(response.entities.drinks.map { drink ->
                Pair(drink, null)
            })
            chainService.insertChains(response.entities.chains.map { chain ->
                Pair(chain, null)
            })
        }.mapOnSuccess {
            // The returned model is read straight from the response rather than from the local
            // services, so the caller gets exactly what the server sent even if an insert above
            // changed or dropped rows.
            KmmDiscoverItems(
                groupings = it.categoryGroupings,
                locations = it.locations,
                offers = it.offers,
                cuisines = it.entities.cuisines,
                brands = it.entities.brands,
                tastes = it.entities.tastes,
                chains = it.entities.chains,
                drinks = it.entities.drinks
            )
        }
    //endregion

    //region Banners
    suspend fun getBannerById(id: String): KmmResult<KmmPromoBannerModel> =
        performApiRequest<ApiSinglePromoBannersResponse, ApiEmptyData, EntityModel> { api.generalService().getBannerById(id) }.mapOnSuccess { response ->
            KmmPromoBannerModel(
                id = response.data.id,
                link = response.data.meta.link,
                rating = response.data.meta.cardsBannerRating,
                title = response.data.meta.title,
                backgroundUrl = response.data.meta.cardsBannerBgImgUrl,
                logoUrl = response.data.meta.cardsBannerLogoUrl,
                slug = response.data.slug
            )
        }

    /**
     * Same mapping as getBannerById, but the lookup is by slug. Both banner lookups and getBanners
     * must stay in step when KmmPromoBannerModel gains a field. None of the banner calls write to
     * local storage.
     */
    suspend fun getBannerBySlag(slug: String): KmmResult<KmmPromoBannerModel> =
        performApiRequest<ApiSinglePromoBannersResponse, ApiEmptyData, EntityModel> { api.generalService().getBannerBySlug(slug) }.mapOnSuccess { response ->
            KmmPromoBannerModel(
                id = response.data.id,
                link = response.data.meta.link,
                rating = response.data.meta.cardsBannerRating,
                title = response.data.meta.title,
                backgroundUrl = response.data.meta.cardsBannerBgImgUrl,
                logoUrl = response.data.meta.cardsBannerLogoUrl,
                slug = response.data.slug
            )
        }

    /**
     * total comes from the response rather than from data.size, so it can be larger than the
     * number of banners returned.
     */
    suspend fun getBanners(): KmmResult<EntitiesModel<KmmPromoBannerModel>> =
        performApiRequest<ApiPromoBannersResponse, ApiEmptyData, EntityModel> { api.generalService().getBanners() }.mapOnSuccess { response ->
            EntitiesModel(
                data = response.data.map { item ->
                    KmmPromoBannerModel(
                        id = item.id,
                        link = item.meta.link,
                        rating = item.meta.cardsBannerRating,
                        title = item.meta.title,
                        backgroundUrl = item.meta.cardsBannerBgImgUrl,
                        logoUrl = item.meta.cardsBannerLogoUrl,
                        slug = item.slug
                    )
                },
                total = response.total
            )
        }
    //endregion

    //region Promo Campaigns
    suspend fun getPromoCampaigns(): KmmResult<EntitiesModel<PromoCampaignModel>> =
        performApiRequest<ApiPromoCampaignsResponse, ApiEmptyData, EntityModel> { api.generalService().getPromoCampaigns() }.doOnSuccess {
        }.mapOnSuccess { response ->
            EntitiesModel(data = response.data, total = response.total)
        }
    //endregion
}
