/*
 * Callback for a reward card click, receiving the clicked card's model.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel

interface RewardsInterface {
    fun cardClicked(card: RewardsCardModel)
}
