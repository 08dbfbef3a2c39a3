/*
 * Builds NativePaymentCards from a payment-info reply. Each of the three lists defaults
 * independently to a new empty ArrayList when null, so callers can iterate them without checks.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer;

import java.util.ArrayList;

import gr.dorvovik.id.sdk.core.adapter.entity.response.GetUserPaymentInfoResponse;
import gr.dorvovik.id.sdk.core.models.NativePaymentCards;

public class CreditCardTransformer extends Transformer<GetUserPaymentInfoResponse, NativePaymentCards> {

    @Override
    protected NativePaymentCards doTransform(GetUserPaymentInfoResponse source) {
        NativePaymentCards cards = new NativePaymentCards();
        // For example, a reply with two cards and no PayPal or recurring entries gives the two
        // cards plus two empty lists.
        cards.setCards(source.getCards() == null ? new ArrayList<>() : source.getCards());
        cards.setPayPalCards(source.getPayPalCards() == null ? new ArrayList<>() : source.getPayPalCards());
        cards.setRecurringPayments(source.getRecurringPayments() == null ? new ArrayList<>() : source.getRecurringPayments());
        return cards;
    }
}
