/*
 * submit first checks the number with PhoneUtils; an invalid number shows the wrong-phone message
 * and sends no request. A valid number is sent through changeRecoverOptions with only the phone
 * argument filled. The view shows loading until the answer, and on success the view is told that
 * the options were saved.
 */
package gr.dorvovik.id.sdk.ui.flow.optionr;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.core.util.PhoneUtils;
import gr.dorvovik.id.sdk.ui.base.BasePresenter;

/**
 * Saves the recovery phone number the user typed; only a valid mobile number is sent.
 */
public class UserOptionRecoverPresenter extends BasePresenter<UserOptionRecoverView> {

    private final UserService userService;

    public UserOptionRecoverPresenter(UserService userService) {
        this.userService = userService;
    }

    public void submit(String phone) {
        if (!PhoneUtils.validMobilePhone(phone)) {
            getView().showError(-1, R.string.wrong_input_phone);
            return;
        }
        // Loading starts only after validation, so a rejected number never shows it.
        getView().showLoading();
        userService.changeRecoverOptions(phone, null, null, new RequestCallback<User>() {
            @Override
            public void onError(RequestFailedException error) {
                getView().hideLoading();
                showError(error);
            }

            @Override
            public void onSuccess(User response) {
                getView().hideLoading();
                getView().onRecoverOptionsSaved();
            }
        });
    }
}
