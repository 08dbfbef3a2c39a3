/*
 * Immutable data holder for the three display strings of a collected-benefit banner.
 */
package gr.valdato.kmmsharedmodule.base.logic.mainView

data class KmmCollectedBenefitUIModel(
    val title: String,
    val euroSymbol: String,
    val euros: String
)
