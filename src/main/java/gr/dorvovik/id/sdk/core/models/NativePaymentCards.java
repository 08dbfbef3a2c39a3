package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.core.entity.PayPalCard;
import gr.dorvovik.id.sdk.core.entity.RecurringPaymentData;
import java.io.Serializable;
import java.util.ArrayList;

public class NativePaymentCards implements Serializable {

    private ArrayList<CreditCard> creditCards;
    private ArrayList<PayPalCard> payPalCards;
    private ArrayList<RecurringPaymentData> recurringPayments;

    public ArrayList<CreditCard> getCreditCards() {
        return creditCards;
    }

    public void setCreditCards(ArrayList<CreditCard> creditCards) {
        this.creditCards = creditCards;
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

}
