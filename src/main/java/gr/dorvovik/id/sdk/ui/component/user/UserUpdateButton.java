/*
 * Wraps one button that opens ChangeUserDetailsActivity. It follows the BaseComponent shape with
 * Void as its data, so the data, loading and error hooks do nothing and its presenter loads
 * nothing; only the click does any work.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponent;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsActivity;

/**
 * Component with one button that opens the screen where the user changes the account details.
 */
public class UserUpdateButton extends BaseComponent<UserUpdateButtonInterface, UserUpdateButtonPresenter, Void> implements UserUpdateButtonInterface {

    /**
     * Filled through component.inject in injectView and returned by getPresenterInstance.
     */
    @Inject
    UserUpdateButtonPresenter userUpdateButtonPresenter;

    Button changeUserDetails;

    public UserUpdateButton(Context context) {
        this(context, null, -1);
    }

    public UserUpdateButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserUpdateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected UserUpdateButtonPresenter getPresenterInstance() {
        return userUpdateButtonPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        changeUserDetails = view.findViewById(R.id.changeUserDetails);
        // The listener is on the inner button, so only a tap on the button, not on the rest of the
        // component, opens the screen.
        changeUserDetails.setOnClickListener(this::onChangeUserDetails);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_change_user_details;
    }

    @Override
    protected void injectView(DIComponent component) {
        component.inject(this);
    }

    @Override
    protected void setPresenterData() {

    }

    /**
     * With Void as the data type there is never anything to draw.
     */
    @Override
    public void setData(Void data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int titleResId, int descriptionResId) {

    }

    public void onChangeUserDetails(View view) {
        // Starts the activity from the component's own context, with no extras.
        getContext().startActivity(new Intent(getContext(), ChangeUserDetailsActivity.class));
    }
}
