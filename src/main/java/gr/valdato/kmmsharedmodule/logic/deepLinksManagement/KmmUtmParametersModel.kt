/*
 * Carries five UTM tracking values together as one immutable value, each a non-null string.
 */
package gr.valdato.kmmsharedmodule.logic.deepLinksManagement

data class KmmUtmParametersModel(
    val utmCampaign: String,
    val utmSource: String,
    val utmMedium: String,
    val utmTerm: String,
    val utmContent: String
)
