/*
 * Adds one data call to BaseView, showCards, which the card presenter always calls with a non-null
 * list.
 */
package gr.dorvovik.id.sdk.ui.flow.card;

import java.util.List;

import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.ui.base.BaseView;

/**
 * View contract for the list of the user's saved payment cards.
 */
interface CardManagementView extends BaseView {

    void showCards(List<CreditCard> cards);
}
