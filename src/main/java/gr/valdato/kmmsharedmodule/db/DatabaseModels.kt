/*
 * Declares two sets of Realm model classes, one named encrypted and one named unencrypted. Each is
 * typed as a set of `KClass` of `TypedRealmObject`, which is the form a Realm schema takes. Both
 * sets are built with `setOf`, so their iteration order follows the listing order and repeated
 * entries are kept only once. A few classes appear in both sets, so adding or removing a model may
 * mean editing both lists. Nested classes such as `ProductModel.Taste` are listed as separate
 * entries.
 */
package gr.valdato.kmmsharedmodule.db

import gr.valdato.kmmsharedmodule.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.communication.domain.BlockContentModel
import gr.valdato.kmmsharedmodule.communication.domain.BlockModel
import gr.valdato.kmmsharedmodule.db.models.AssetModel
import gr.valdato.kmmsharedmodule.db.models.BarCodeEncodingModel
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.CampaignModalModel
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.db.models.CartChoiceModel
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.CartSelectionModel
import gr.valdato.kmmsharedmodule.db.models.CategoryModel
import gr.valdato.kmmsharedmodule.db.models.ChainModel
import gr.valdato.kmmsharedmodule.db.models.CollectionCampaignModel
import gr.valdato.kmmsharedmodule.db.models.CreditCardVerificationModel
import gr.valdato.kmmsharedmodule.db.models.CuisineByMerchantModel
import gr.valdato.kmmsharedmodule.db.models.CuisineDetailsModel
import gr.valdato.kmmsharedmodule.db.models.CuisineModel
import gr.valdato.kmmsharedmodule.db.models.CuisinesScheduleModel
import gr.valdato.kmmsharedmodule.db.models.DaasInformationModel
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.db.models.DeliveryFeeModel
import gr.valdato.kmmsharedmodule.db.models.DeliveryStatusModel
import gr.valdato.kmmsharedmodule.db.models.DiscoverFilterModel
import gr.valdato.kmmsharedmodule.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.db.models.GeneralActionModel
import gr.valdato.kmmsharedmodule.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.db.models.GeneralSortingModel
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.db.models.GuestUserLoyaltyModel
import gr.valdato.kmmsharedmodule.db.models.IntegratorLoyaltySMModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.db.models.LoyaltyTransactionModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel
import gr.valdato.kmmsharedmodule.db.models.OrderStoreOfferProductModel
import gr.valdato.kmmsharedmodule.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.db.models.PriceBreakdown
import gr.valdato.kmmsharedmodule.db.models.ProductBrandModel
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductDetailModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductOfferOrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderSelectionModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignDrinkingSuggestionsModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.PromoCartSuggestionModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.db.models.RewardsSkinModel
import gr.valdato.kmmsharedmodule.db.models.SampleModel
import gr.valdato.kmmsharedmodule.db.models.SearchHistoryItemModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.SectionRangeModel
import gr.valdato.kmmsharedmodule.db.models.SectionSortingModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryInfoModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.db.models.ShopInfoModel
import gr.valdato.kmmsharedmodule.db.models.ShopLegalInfoModel
import gr.valdato.kmmsharedmodule.db.models.ShopOrderModel
import gr.valdato.kmmsharedmodule.db.models.SortingModel
import gr.valdato.kmmsharedmodule.db.models.StatusHistoryModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferDetailsModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferGroupModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferProductModel
import gr.valdato.kmmsharedmodule.db.models.TasteInfoModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.db.models.TimeRangeModel
import gr.valdato.kmmsharedmodule.db.models.TimeTableModelV2
import gr.valdato.kmmsharedmodule.db.models.UnusedCouponModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.db.models.UserOrderModel
import gr.valdato.kmmsharedmodule.db.models.UserSettingsModel
import gr.valdato.kmmsharedmodule.db.models.WorkingHoursModel
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * Model classes grouped under the encrypted name. `TasteModel`, `CuisineModel` and `KmmImageModel`
 * also appear in `UNENCRYPTED`, so a change to any of these three classes touches both groups. If
 * this set is used as a Realm schema, every model class linked from a listed class must also be in
 * the set. That is why a class that looks unrelated to the others may still have to stay here.
 */
val ENCRYPTED: Set<KClass<out TypedRealmObject>> = setOf(
        OrderModel::class,
        UserAddressModel::class,
        KmmImageModel::class,
        ProductOrderModel::class,

        UserLoyaltyModel::class,
        IntegratorLoyaltySMModel::class,
        ShopOrderModel::class,
        DaasInformationModel::class,
        CuisineModel::class,
        ProductOrderSelectionModel::class,
        StatusHistoryModel::class,
        SampleModel::class,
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
 * Model classes grouped under the unencrypted name. `ProductModel` is listed twice, but `setOf`
 * keeps one copy, so the set's size is one less than the number of listed lines. As with
 * `ENCRYPTED`, if this set serves as a Realm schema, any class linked from a listed model must be
 * included here too, or opening the realm will fail. The blank lines only separate groups of
 * entries and have no effect on the set.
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
        ProductModel.Taste::class,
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
        AssetModel::class,
        GeneralFilterModel::class,
        GroupingModel::class,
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
