/*
 * Shows a single button whose tap opens AuthorizationActivity from the view's context. The
 * BaseComponent hooks supply the pieces: injectView fills the presenter through the DI component,
 * getLayoutId names the layout, and afterAttachActualView wires the tap. With no data, setData and
 * setPresenterData are empty, and loading only changes the view's opacity.
 */
package gr.dorvovik.id.sdk.ui.component.authorization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponent;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import android.content.Intent;

import gr.dorvovik.id.sdk.ui.flow.authorization.AuthorizationActivity;

/**
 * Button that starts the authorization of a new asset.
 */
public class NewAuthorizationView extends BaseComponent<NewAuthorizationInterface, NewAuthorizationPresenter, Void> implements NewAuthorizationInterface {

    @Inject
    NewAuthorizationPresenter newAuthorizationPresenter;


    public NewAuthorizationView(Context context) {
        this(context, null, -1);
    }

    public NewAuthorizationView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewAuthorizationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected NewAuthorizationPresenter getPresenterInstance() {
        // Null until injectView has written the field.
        return newAuthorizationPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        // sdk_component_new_authorization_button must hold a view with id new_authorization. The
        // method reference passes the tapped view, which onNewAuthorization does not use.
        view.findViewById(R.id.new_authorization).setOnClickListener(this::onNewAuthorization);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_new_authorization_button;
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
        // Half opacity is the whole loading indicator, and hideLoading sets it back to 1.
        setAlpha(0.5f);
    }

    @Override
    public void hideLoading() {
        setAlpha(1f);
    }

    @Override
    public void showError(int titleResId, int descriptionResId) {
        // Both arguments are string resource ids, and the single OK button just closes the dialog.
        DialogUtils.showMessageWithClose(getContext().getString(titleResId), getContext().getString(descriptionResId),
                getContext(), getContext().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
    }

    /**
     * Opens the flow that authorizes a new asset for the user.
     */
    public void onNewAuthorization(View view) {
        // Each tap starts a new AuthorizationActivity with no extras and without asking for a
        // result.
        getContext().startActivity(new Intent(getContext(), AuthorizationActivity.class));
    }
}
