/*
 * Holds one supermarket's loyalty-card settings as an immutable value for kotlinx.serialization:
 * names, contact phone, point and discount rates, barcode generator, terms and image resources.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes to null, except canSave,
 * which falls back to false; an explicit null is still accepted for every property.
 */
@Serializable
data class KmmSmLoyaltyInfo(
    val integrator: String? = null,
    val smName: String? = null,
    val longCardName: KmmResourceModel? = null,
    val shortCardName: KmmResourceModel? = null,
    val contactPhone: KmmResourceModel? = null,
    val pointsRedeemRate: Int? = null,
    val eurosDiscountRate: Int? = null,
    val loyaltyTerms: KmmResourceModel? = null,
    val personalDataTermsUrl: KmmResourceModel? = null,
    val findCardTermsUrl: KmmResourceModel? = null,
    val barcodeGenerator: String? = null,
    val canSave: Boolean? = false,
    val superMarketLogoWide: KmmResourceModel? = null,
    val orderAcceptanceLogo: KmmResourceModel? = null,
    val orderHistoryLogo: KmmResourceModel? = null,
    val checkoutDiscountLogo: KmmResourceModel? = null,
    val bigCardPlaceholder: KmmResourceModel? = null,
    val smallCardPlaceholder: KmmResourceModel? = null,
    val guestCardPlaceholder: KmmResourceModel? = null,
    val isPhysical: Boolean? = null,
)
