/*
 * Holds the card management screen's view state and derives extra display data from the cards
 * list. A null list and an empty list are handled differently: both give no bottom text, but only
 * the empty list gives EmptyData.
 */
package gr.dorvovik.box.boxCode.fragments.profile.cards

import gr.dorvovik.box.boxCode.helpers.addNewLine
import gr.dorvovik.box.boxCode.helpers.addToEnd
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class CardManagementState(
    override var uuid: String = "",
    val title: String = getStringRes(strings.payment_cards),
    val showProgressBar: Boolean = false,
    val showSwipeOnRefreshLoader: Boolean = false,
    val cards: List<Card>? = null
) : BaseState() {

    /**
     * When there are cards, the first delete-info string goes through addNewLine(end = true) and
     * the second is then appended with addToEnd.
     */
    val bottomInfoText: String?
        get() {
            return if (cards.isNullOrEmpty()) {
                null
            } else {
                getStringRes(strings.card_management_delete_info_1)
                    .addNewLine(end = true)
                    .addToEnd(getStringRes(strings.card_management_delete_info_2))
            }
        }

    /**
     * Non-null only when cards is an empty list. A null list yields null here, not EmptyData.
     */
    val emptyData: EmptyData?
        get() = if (cards?.isEmpty() == true) EmptyData() else null

    data class Card(
        val brand: KmmCard.BrandEnum = KmmCard.BrandEnum.Other,
        val pan: String = "",
        val actualPan: String = "",
        val expirationText: String? = null
    )

    data class EmptyData(
        val title: String = getStringRes(strings.card_management_title),
        val description: String = getStringRes(strings.card_management_empty_msg),
    )
}
