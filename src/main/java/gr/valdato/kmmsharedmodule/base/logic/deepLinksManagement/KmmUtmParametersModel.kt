/*
 * Immutable holder of five non-null UTM strings with data-class equality and copy.
 */
package gr.valdato.kmmsharedmodule.base.logic.deepLinksManagement

data class KmmUtmParametersModel(
    val utmCampaign: String,
    val utmSource: String,
    val utmMedium: String,
    val utmTerm: String,
    val utmContent: String,
)
