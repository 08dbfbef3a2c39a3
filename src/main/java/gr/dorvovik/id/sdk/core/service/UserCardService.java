/*
 * Thin layer over BackendAdapter for a user's stored payment data: listing cards, deleting cards,
 * payment entries and recurring data, and updating recurring data. Every method forwards its
 * arguments unchanged except deleteUserCard, and results arrive through the given RequestCallback
 * rather than return values.
 */
package gr.dorvovik.id.sdk.core.service;

import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.entity.PayPalCard;
import gr.dorvovik.id.sdk.core.entity.RecurringPaymentData;
import gr.dorvovik.id.sdk.core.enumeration.PaymentSystemType;
import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.models.NativePaymentCards;

import java.util.ArrayList;

public class UserCardService {
    private BackendAdapter backendAdapter;

    public UserCardService(BackendAdapter adapter) {
        this.backendAdapter = adapter;
    }

    /**
     * Overloaded by argument type, so a CreditCard and a PayPalCard each reach the matching
     * adapter method.
     */
    public void deletePaymentInfo(CreditCard paymentId, RequestCallback<GenericResponse> callback) {
        backendAdapter.deletePaymentInfo(paymentId, callback);
    }

    public void deletePaymentInfo(PayPalCard payPalCard, RequestCallback<GenericResponse> callback) {
        backendAdapter.deletePaymentInfo(payPalCard, callback);
    }

    public void deleteRecurringData(RecurringPaymentData recurringPaymentData, RequestCallback<GenericResponse> callback) {
        backendAdapter.deleteRecurring(recurringPaymentData, callback);
    }

    public void deleteUserCard(CreditCard creditCard, boolean isSkip, RequestCallback<GenericResponse> callback) {
        // A single card is wrapped in a one-element list and sent through the same batch call as
        // deleteUserCards.
        ArrayList<CreditCard> cards = new ArrayList<>();
        cards.add(creditCard);
        backendAdapter.deleteUserCards(cards, isSkip, callback);
    }

    public void deleteUserCards(ArrayList<CreditCard> creditCards, boolean isSkip, RequestCallback<GenericResponse> callback) {
        backendAdapter.deleteUserCards(creditCards, isSkip, callback);
    }

    public void getUserCards(RequestCallback<NativePaymentCards> callback) {
        backendAdapter.getUserCards(callback);
    }

    public void updateRecurringData(RecurringPaymentData recurringPaymentData, PaymentSystemType paymentSystemType, RequestCallback<GenericResponse> callback) {
        backendAdapter.updateRecurring(recurringPaymentData, paymentSystemType, callback);
    }
}
