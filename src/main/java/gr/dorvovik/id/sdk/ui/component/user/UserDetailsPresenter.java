/*
 * Fetches the user from UserService for the details table, putting the view in its loading state
 * first. On either reply it ends loading, then hands the user to setData or the failure to the
 * base class's showError.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponentPresenter;

/**
 * Loads the signed-in user for the details table.
 */
public class UserDetailsPresenter extends BaseComponentPresenter<UserDetailsInterface> {

    private final UserService userService;

    public UserDetailsPresenter(UserService userService) {
        this.userService = userService;
    }

    @Override
    public void loadData() {
        getView().showLoading();
        userService.getUser(new RequestCallback<User>() {
            @Override
            public void onError(RequestFailedException error) {
                // Ending loading before the error keeps the table from staying dimmed after a
                // failure.
                getView().hideLoading();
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
