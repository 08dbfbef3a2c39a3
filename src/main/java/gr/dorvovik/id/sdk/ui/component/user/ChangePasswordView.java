/*
 * Shows a single button that opens the password change screen. The presenter is injected through
 * the DI component and handed to the base class. The button is wired once the base class attaches
 * the inflated layout.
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
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordActivity;

public class ChangePasswordView extends BaseComponent<ChangePasswordInterface, ChangePasswordPresenter, Void> implements ChangePasswordInterface {

    /**
     * Filled by injectView and returned by getPresenterInstance, so it stays null until injection
     * has run.
     */
    @Inject
    ChangePasswordPresenter changePasswordPresenter;

    Button changePassword;

    public ChangePasswordView(Context context) {
        this(context, null, -1);
    }

    public ChangePasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChangePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ChangePasswordPresenter getPresenterInstance() {
        return changePasswordPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        // The layout from getLayoutId must contain a view with this id; otherwise findViewById
        // returns null and setOnClickListener throws.
        changePassword = view.findViewById(R.id.changePassword);

        changePassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePassword();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_change_password;
    }

    @Override
    protected void injectView(DIComponent component) {
        component.inject(this);
    }

    @Override
    protected void setPresenterData() {

    }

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

    /**
     * Starts the activity from the view's own context with no extras, so the activity receives
     * nothing from this component.
     */
    public void onChangePassword() {
        Intent intent = new Intent(getContext(), ChangeUserPasswordActivity.class);
        getContext().startActivity(intent);
    }
}
