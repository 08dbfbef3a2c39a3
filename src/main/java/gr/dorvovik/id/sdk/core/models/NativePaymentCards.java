/*
 * Groups a user's saved payment methods, namely credit cards, PayPal cards and recurring payments,
 * with a flag named oneClick in one serializable object that only stores what its setters receive.
 */
package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.core.entity.PayPalCard;
import gr.dorvovik.id.sdk.core.entity.RecurringPaymentData;
import java.io.Serializable;
import java.util.ArrayList;

public class NativePaymentCards implements Serializable {

    /**
     * Each list is stored and returned as given, not copied, so a change made to a returned list
     * shows up in this object too. Each list is null until it is set.
     */
    private ArrayList<CreditCard> cards;
    private ArrayList<PayPalCard> payPalCards;
    private ArrayList<RecurringPaymentData> recurringPayments;
    /**
     * A primitive, so it reads false until setOneClick is called.
     */
    private boolean oneClick;

    public ArrayList<CreditCard> getCards() {
        return cards;
    }

    public void setCards(ArrayList<CreditCard> cards) {
        this.cards = cards;
    }

    public ArrayList<PayPalCard> getPayPalCards() {
        return payPalCards;
    }

    public void setPayPalCards(ArrayList<PayPalCard> payPalCards) {
        this.payPalCards = payPalCards;
    }

    public ArrayList<RecurringPaymentData> getRecurringPayments() {
        return recurringPayments;
    }

    public void setRecurringPayments(ArrayList<RecurringPaymentData> recurringPayments) {
        this.recurringPayments = recurringPayments;
    }

    public boolean isOneClick() {
        return oneClick;
    }

    public void setOneClick(boolean oneClick) {
        this.oneClick = oneClick;
    }

}
