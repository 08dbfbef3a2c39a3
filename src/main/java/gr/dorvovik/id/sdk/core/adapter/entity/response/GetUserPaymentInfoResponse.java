/*
 * Carries three payment lists for the user: credit cards, PayPal cards and recurring payments. Any
 * of them may be null here. CreditCardTransformer replaces each null list with an empty one
 * independently, so a reply with cards but no recurring payments still yields three usable lists.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.util.ArrayList;

public class GetUserPaymentInfoResponse extends StatusResponse {

    private ArrayList<gr.dorvovik.id.sdk.core.models.CreditCard> cards;
    private ArrayList<gr.dorvovik.id.sdk.core.entity.PayPalCard> payPalCards;
    private ArrayList<gr.dorvovik.id.sdk.core.entity.RecurringPaymentData> recurringPayments;

    public ArrayList<gr.dorvovik.id.sdk.core.models.CreditCard> getCards() {
        return cards;
    }

    public void setCards(ArrayList<gr.dorvovik.id.sdk.core.models.CreditCard> cards) {
        this.cards = cards;
    }

    public ArrayList<gr.dorvovik.id.sdk.core.entity.PayPalCard> getPayPalCards() {
        return payPalCards;
    }

    public void setPayPalCards(ArrayList<gr.dorvovik.id.sdk.core.entity.PayPalCard> payPalCards) {
        this.payPalCards = payPalCards;
    }

    public ArrayList<gr.dorvovik.id.sdk.core.entity.RecurringPaymentData> getRecurringPayments() {
        return recurringPayments;
    }

    public void setRecurringPayments(ArrayList<gr.dorvovik.id.sdk.core.entity.RecurringPaymentData> recurringPayments) {
        this.recurringPayments = recurringPayments;
    }

}
