/*
 * Shows the user's first and last name, mobile, email and a masked password in TableLineView rows.
 * Each attach to a window asks the presenter to load the user. The table is dimmed to half opacity
 * during the request, then setData fills the rows or showError opens a dialog with one OK button.
 */
package gr.dorvovik.id.sdk.ui.component.user;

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
 * Table of the signed-in user's name, mobile number, email and (masked) password.
 */
public class UserDetailsTableView extends BaseComponent<UserDetailsInterface, UserDetailsPresenter, User> implements UserDetailsInterface {

    /**
     * Filled through component.inject in injectView and returned by getPresenterInstance; null
     * before injection.
     */
    @Inject
    UserDetailsPresenter userDetailsPresenter;

    TableLineView firstName;
    TableLineView lastName;
    TableLineView mobile;
    TableLineView email;
    TableLineView pass;

    public UserDetailsTableView(Context context) {
        this(context, null, -1);
    }

    public UserDetailsTableView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserDetailsTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected UserDetailsPresenter getPresenterInstance() {
        return userDetailsPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        // Looked up in the layout from getLayoutId; setData writes to these, so it needs this to
        // have run first.
        firstName = view.findViewById(R.id.firstName);
        lastName = view.findViewById(R.id.lastName);
        mobile = view.findViewById(R.id.mobile);
        email = view.findViewById(R.id.email);
        pass = view.findViewById(R.id.pass);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_user_details_table;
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
        // Runs on every attach, so detaching the same view and attaching it again makes a new
        // request.
        presenter.loadData();
    }

    @Override
    public void setData(User user) {
        // A null user leaves the rows as they were.
        if (user == null) return;
        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        mobile.setText(user.getMobileNumber());
        email.setText(user.getEmail());
        // The password itself is never known to the app; the row only stands for it.
        pass.setText("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022");
    }

    @Override
    public void showLoading() {
        // Half opacity marks the table as loading, and hideLoading restores full opacity.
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
