/*
 * Shows the user's recovery email and recovery phone in two TableLineView rows. Every attach to a
 * window asks the presenter to load the user. The table sits at half opacity during the request,
 * then setData fills both rows or showError opens a dialog whose OK button closes it.
 */
package gr.dorvovik.id.sdk.ui.component.user.recover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.ui.component.TableLineView;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponent;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;

/**
 * Table of the user's recovery email and recovery phone.
 */
public class UserRecoverTableView extends BaseComponent<UserRecoverInterface, UserRecoverPresenter, User> implements UserRecoverInterface {

    /**
     * Filled through component.inject in injectView and returned by getPresenterInstance; null
     * before that.
     */
    @Inject
    UserRecoverPresenter userRecoverPresenter;

    TableLineView recoverEmail;
    TableLineView recoverPhone;

    public UserRecoverTableView(Context context) {
        this(context, null, -1);
    }

    public UserRecoverTableView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserRecoverTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected UserRecoverPresenter getPresenterInstance() {
        return userRecoverPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        // setData writes to these, so it relies on this having run first.
        recoverEmail = view.findViewById(R.id.recoverEmail);
        recoverPhone = view.findViewById(R.id.recoverPhone);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_user_recover_table;
    }

    @Override
    protected void injectView(DIComponent component) {
        component.inject(this);
    }

    @Override
    protected void setPresenterData() {

    }

    /**
     * The user is loaded each time the component is shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach, including a reattach of the same view, starts a new request.
        presenter.loadData();
    }

    @Override
    public void setData(User user) {
        // A null user leaves both rows unchanged; otherwise both fields are written as received.
        if (user == null) return;
        recoverEmail.setText(user.getRecoverEmail());
        recoverPhone.setText(user.getRecoverPhone());
    }

    @Override
    public void showLoading() {
        setAlpha(0.5f);
    }

    @Override
    public void hideLoading() {
        setAlpha(1f);
    }

    @Override
    public void showError(int titleResId, int descriptionResId) {
        DialogUtils.showMessageWithClose(getContext().getString(titleResId), getContext().getString(descriptionResId),
                getContext(), getContext().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
    }
}
