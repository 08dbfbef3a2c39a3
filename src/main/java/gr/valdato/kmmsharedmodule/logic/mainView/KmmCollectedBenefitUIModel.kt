/*
 * Holds the title, currency symbol and formatted amount for one earned-benefit notification.
 */
package gr.valdato.kmmsharedmodule.logic.mainView

data class KmmCollectedBenefitUIModel (
    val title: String,
    val euroSymbol: String,
    val euros: String
)
