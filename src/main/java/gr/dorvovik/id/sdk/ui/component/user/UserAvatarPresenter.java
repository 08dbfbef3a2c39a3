/*
 * Fetches the user from UserService for the avatar view. The view enters its loading state before
 * the request. Either reply first ends loading, then passes the user to setData or the failure to
 * the base class's showError.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;

/**
 * Loads the signed-in user for the avatar.
 */
public class UserAvatarPresenter extends BaseComponentPresenter<UserAvatarInterface> {

    private final UserService userService;
    private final SDKConfiguration configuration;

    public UserAvatarPresenter(UserService userService, SDKConfiguration configuration) {
        this.userService = userService;
        this.configuration = configuration;
    }

    @Override
    public void loadData() {
        getView().showLoading();
        userService.getUser(new RequestCallback<User>() {
            @Override
            public void onError(RequestFailedException error) {
                getView().hideLoading();
                // Loading ends before the error is shown, so a failed request never leaves the
                // view in its loading state.
                showError(error);
            }

            @Override
            public void onSuccess(User user) {
                getView().hideLoading();
                getView().setData(user);
            }
        });
    }
}
