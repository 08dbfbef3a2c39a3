/*
 * Fetches the saved payment cards through UserCardService and pushes them to the attached
 * UserCardInterface view. loadData dims the view first. The asynchronous callback undims it on
 * both outcomes, then either passes the cards to setData or hands the failure to the inherited
 * showError. Every call starts its own request.
 */
package gr.dorvovik.id.sdk.ui.component.card;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.NativePaymentCards;
import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;

/**
 * Loads the user's saved payment cards for the cards table.
 */
public class UserCardPresenter extends BaseComponentPresenter<UserCardInterface> {

    private final UserCardService userCardService;
    private final SDKConfiguration configuration;

    public UserCardPresenter(UserCardService userCardService, SDKConfiguration configuration) {
        this.userCardService = userCardService;
        this.configuration = configuration;
    }

    @Override
    public void loadData() {
        getView().showLoading();
        userCardService.getUserCards(new RequestCallback<NativePaymentCards>() {
            @Override
            public void onError(RequestFailedException error) {
                // hideLoading runs before the error is shown, so a failure does not leave the view
                // dimmed.
                getView().hideLoading();
                showError(error);
            }

            @Override
            public void onSuccess(NativePaymentCards cards) {
                getView().hideLoading();
                // The result is passed on unchecked, and UserCardTableView handles a null object
                // or an empty card list itself.
                getView().setData(cards);
            }
        });
    }
}
