/*
 * Lists the user's saved payment cards and deletes one through UserCardService, and the view shows
 * a loading state around each request. Attaching a view starts the first load. A successful delete
 * runs the load again, so the list reflects the server. Every callback reaches the view through
 * getView() when the answer arrives.
 */
package gr.dorvovik.id.sdk.ui.flow.card;

import java.util.ArrayList;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.models.NativePaymentCards;
import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Presenter for the saved payment cards: it lists them and deletes one, listing again after a
 * deletion.
 */
public class CardManagementPresenter extends BasePresenter<CardManagementView> {

    private final UserCardService userCardService;

    public CardManagementPresenter(UserCardService userCardService) {
        this.userCardService = userCardService;
    }

    @Override
    public void attachView(CardManagementView view) {
        super.attachView(view);
        // The load runs after super.attachView, because loadCards calls getView() at once.
        loadCards();
    }

    void loadCards() {
        getView().showLoading();
        userCardService.getUserCards(new RequestCallback<NativePaymentCards>() {
            @Override
            public void onSuccess(NativePaymentCards nativePaymentCards) {
                getView().hideLoading();
                // A null response and a null card list both become an empty list, so showCards
                // never receives null.
                ArrayList<CreditCard> cards = nativePaymentCards == null || nativePaymentCards.getCards() == null
                        ? new ArrayList<>() : nativePaymentCards.getCards();
                getView().showCards(cards);
            }

            @Override
            public void onError(RequestFailedException e) {
                getView().hideLoading();
                showError(e);
            }
        });
    }

    void deleteCard(CreditCard creditCard) {
        getView().showLoading();
        userCardService.deletePaymentInfo(creditCard, new RequestCallback<GenericResponse>() {
            @Override
            public void onSuccess(GenericResponse response) {
                getView().hideLoading();
                // Loading is hidden here and then shown again by loadCards, so the indicator drops
                // briefly between the two requests.
                loadCards();
            }

            @Override
            public void onError(RequestFailedException e) {
                getView().hideLoading();
                showError(e);
            }
        });
    }
}
