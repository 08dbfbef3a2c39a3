/*
 * Declares two fixed sets of Realm model classes: ENCRYPTED with 21 entries and UNENCRYPTED with
 * 63. Both are typed Set<KClass<out TypedRealmObject>>, which is the shape Realm Kotlin's
 * configuration builders take as a schema, so only Realm object classes compile into them. Three
 * classes, TasteModel, CuisineModel and KmmImageModel, sit in both sets, so a field change to any
 * of these touches both groups. Most entries come from db.models, but AttributedTextModel,
 * BlockModel and BlockContentModel are imported from the communication.domain package.
 */
package gr.valdato.kmmsharedmodule.base.db

import gr.valdato.kmmsharedmodule.base.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.base.communication.domain.BlockContentModel
import gr.valdato.kmmsharedmodule.base.communication.domain.BlockModel
import gr.valdato.kmmsharedmodule.base.db.models.BarCodeEncodingModel
import gr.valdato.kmmsharedmodule.base.db.models.BrandModel
import gr.valdato.kmmsharedmodule.base.db.models.CampaignModalModel
import gr.valdato.kmmsharedmodule.base.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.base.db.models.CartChoiceModel
import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.base.db.models.CartSelectionModel
import gr.valdato.kmmsharedmodule.base.db.models.CategoryModel
import gr.valdato.kmmsharedmodule.base.db.models.ChainModel
import gr.valdato.kmmsharedmodule.base.db.models.CollectionCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.CreditCardVerificationModel
import gr.valdato.kmmsharedmodule.base.db.models.CuisineByMerchantModel
import gr.valdato.kmmsharedmodule.base.db.models.CuisineDetailsModel
import gr.valdato.kmmsharedmodule.base.db.models.CuisineModel
import gr.valdato.kmmsharedmodule.base.db.models.CuisinesScheduleModel
import gr.valdato.kmmsharedmodule.base.db.models.DaasInformationModel
import gr.valdato.kmmsharedmodule.base.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.base.db.models.DeliveryFeeModel
import gr.valdato.kmmsharedmodule.base.db.models.DeliveryStatusModel
import gr.valdato.kmmsharedmodule.base.db.models.DiscoverFilterModel
import gr.valdato.kmmsharedmodule.base.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.base.db.models.GeneralActionModel
import gr.valdato.kmmsharedmodule.base.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.base.db.models.GeneralSortingModel
import gr.valdato.kmmsharedmodule.base.db.models.GuestUserLoyaltyModel
import gr.valdato.kmmsharedmodule.base.db.models.IntegratorLoyaltySMModel
import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.LoyaltyTransactionModel
import gr.valdato.kmmsharedmodule.base.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderSettingsModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderStoreOfferProductModel
import gr.valdato.kmmsharedmodule.base.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.base.db.models.PriceBreakdown
import gr.valdato.kmmsharedmodule.base.db.models.ProductBrandModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductDetailModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductOfferOrderModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductOrderChoiceModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductOrderModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductOrderSelectionModel
import gr.valdato.kmmsharedmodule.base.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignDrinkingSuggestionsModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignImageModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCartSuggestionModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoColorModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoTextModel
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardsSkinModel
import gr.valdato.kmmsharedmodule.base.db.models.SampleModel
import gr.valdato.kmmsharedmodule.base.db.models.SearchHistoryItemModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionRangeModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionSortingModel
import gr.valdato.kmmsharedmodule.base.db.models.ShopCategoryInfoModel
import gr.valdato.kmmsharedmodule.base.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.base.db.models.ShopInfoModel
import gr.valdato.kmmsharedmodule.base.db.models.ShopLegalInfoModel
import gr.valdato.kmmsharedmodule.base.db.models.ShopOrderModel
import gr.valdato.kmmsharedmodule.base.db.models.SortingModel
import gr.valdato.kmmsharedmodule.base.db.models.StatusHistoryModel
import gr.valdato.kmmsharedmodule.base.db.models.StoreOfferDetailsModel
import gr.valdato.kmmsharedmodule.base.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.base.db.models.StoreOfferProductModel
import gr.valdato.kmmsharedmodule.base.db.models.TasteInfoModel
import gr.valdato.kmmsharedmodule.base.db.models.TasteModel
import gr.valdato.kmmsharedmodule.base.db.models.TimeRangeModel
import gr.valdato.kmmsharedmodule.base.db.models.TimeTableModelV2
import gr.valdato.kmmsharedmodule.base.db.models.UnusedCouponModel
import gr.valdato.kmmsharedmodule.base.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.base.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.base.db.models.UserOrderModel
import gr.valdato.kmmsharedmodule.base.db.models.UserSettingsModel
import gr.valdato.kmmsharedmodule.base.db.models.WorkingHoursModel
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * Read-only set built with setOf, which keeps insertion order and silently collapses a repeated
 * entry, so a class listed twice here counts once. Realm requires every class linked from a schema
 * class to be in the same schema, so adding a model whose fields reference another model means
 * adding that target to this set too. Apart from TasteModel, CuisineModel and KmmImageModel, the
 * other 18 classes here, among them OrderModel, UserAddressModel, UserLoyaltyModel and
 * CreditCardVerificationModel, appear only in this set.
 */
val ENCRYPTED: Set<KClass<out TypedRealmObject>> = setOf(
    OrderModel::class,
    UserAddressModel::class,
    KmmImageModel::class,
    ProductOrderModel::class,
    UserLoyaltyModel::class,
    IntegratorLoyaltySMModel::class,
    SampleModel::class,
    ShopOrderModel::class,
    DaasInformationModel::class,
    CuisineModel::class,
    ProductOrderSelectionModel::class,
    StatusHistoryModel::class,
    LoyaltyTransactionModel::class,
    ProductOrderChoiceModel::class,
    OrderSettingsModel::class,
    CreditCardVerificationModel::class,
    ProductOfferOrderModel::class,
    OrderStoreOfferProductModel::class,
    UserOrderModel::class,
    TasteModel::class,
    DeliveryStatusModel::class
)

/**
 * Like ENCRYPTED, this is a plain immutable Set: membership checks ignore order, and an added
 * duplicate is dropped without error. The same Realm linking rule holds, so a model here that
 * references another model needs that target in this set as well. Nothing in the type system keeps
 * the two sets apart. Which group a class belongs to is decided only by the list it is written in,
 * and moving a model between lists compiles without complaint.
 */
val UNENCRYPTED: Set<KClass<out TypedRealmObject>> = setOf(
    TasteModel::class,
    ProductModel::class,
    DeliveryFeeModel::class,
    CuisineModel::class,
    CategoryModel::class,
    KmmImageModel::class,
    ProductSelectionModel::class,
    ProductChoiceModel::class,
    StoreOfferDetailsModel::class,
    ProductDetailModel::class,
    StoreOfferGroupModel::class,
    ShopInfoModel::class,
    StoreOfferProductModel::class,
    CartProductModel::class,
    PriceBreakdown::class,
    CartSelectionModel::class,
    CartChoiceModel::class,
    UserSettingsModel::class,
    TasteInfoModel::class,
    TimeTableModelV2::class,
    WorkingHoursModel::class,
    CollectionCampaignModel::class,
    UnusedCouponModel::class,
    PromoCampaignModel::class,
    PromoTextModel::class,
    PromoCampaignImageModel::class,
    PromoColorModel::class,
    PromoCampaignDrinkingSuggestionsModel::class,
    DailyTimeRangeModel::class,
    TimeRangeModel::class,
    DiscoverFilterModel::class,
    PromoCartSuggestionModel::class,
    CardDetailsModel::class,
    PointsRedemptionModel::class,
    SectionModel::class,
    AttributedTextModel::class,
    BlockModel::class,
    BlockContentModel::class,
    SearchHistoryItemModel::class,
    ProductBrandModel::class,
    SectionRangeModel::class,
    GeneralFilterModel::class,
    GeneralSortingModel::class,
    GeneralActionModel::class,
    CuisinesScheduleModel::class,
    CuisineDetailsModel::class,
    SectionSortingModel::class,
    ShopLegalInfoModel::class,
    CuisineByMerchantModel::class,
    SortingModel::class,
    ChainModel::class,
    CampaignModalModel::class,
    RewardModel::class,
    LoyaltyCampaignModel::class,
    RewardsSkinModel::class,
    BarCodeEncodingModel::class,
    DrinkModel::class,
    MajorCuisineModel::class,
    QuickFilterModel::class,
    BrandModel::class,
    ShopCategoryModel::class,
    GuestUserLoyaltyModel::class,
    ShopCategoryInfoModel::class
)
