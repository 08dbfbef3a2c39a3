/*
 * Draws a User that the host passes to setData: the avatar loaded with Glide when there is one,
 * otherwise initials, plus a welcome line with the first name or username. It extends
 * BaseComponent, which receives the layout id, the injection hook and the injected presenter.
 * afterAttachActualView finds the child views, so setData and the colour and welcome methods need
 * it to have run first. Loading halves the opacity, and an error opens a dialog whose one OK
 * button closes it.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponent;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.util.StringUtils;

/**
 * The user's avatar as the host passes it in: the picture, or the initials, with a welcome line.
 */
public class SimpleUserAvatarView extends BaseComponent<UserAvatarInterface, UserAvatarPresenter, User> implements UserAvatarInterface {

    /**
     * Filled through component.inject in injectView and returned by getPresenterInstance, so it is
     * null until injection has run.
     */
    @Inject
    UserAvatarPresenter userAvatarPresenter;

    ImageView avatar;
    TextView avatarInitials;
    TextView welcome;

    public SimpleUserAvatarView(Context context) {
        this(context, null, -1);
    }

    public SimpleUserAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SimpleUserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected UserAvatarPresenter getPresenterInstance() {
        return userAvatarPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        avatar = view.findViewById(R.id.avatar);
        avatarInitials = view.findViewById(R.id.user_initials);
        welcome = view.findViewById(R.id.welcome);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_user_avatar;
    }

    @Override
    protected void injectView(DIComponent component) {
        component.inject(this);
    }

    @Override
    protected void setPresenterData() {

    }

    @Override
    public void setData(User data) {
        // A null user leaves whatever is shown unchanged.
        if (data == null) return;
        // The picture when the user has one, otherwise the initials of the name.
        if (StringUtils.isNotEmpty(data.getAvatar())) {
            avatarInitials.setVisibility(GONE);
            avatar.setVisibility(VISIBLE);
            Glide.with(getContext()).load(data.getAvatar()).into(avatar);
        } else {
            avatar.setVisibility(GONE);
            avatarInitials.setVisibility(VISIBLE);
            avatarInitials.setText(initials(data));
        }
        // Falls back to the username when the first name is empty: an empty first name with
        // username "nik" shows "nik".
        welcome.setText(StringUtils.isNotEmpty(data.getFirstName()) ? data.getFirstName() : data.getUsername());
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

    /**
     * Upper-cased first letters of the first and last name, each only if present: "ann" and "lee"
     * give "AL". With neither name it uses the username's first letter, so "nik" gives "N"; with
     * nothing at all it returns an empty string.
     */
    private static String initials(User user) {
        StringBuilder initials = new StringBuilder();
        if (StringUtils.isNotEmpty(user.getFirstName())) initials.append(user.getFirstName().charAt(0));
        if (StringUtils.isNotEmpty(user.getLastName())) initials.append(user.getLastName().charAt(0));
        if (initials.length() == 0 && StringUtils.isNotEmpty(user.getUsername())) initials.append(user.getUsername().charAt(0));
        return initials.toString().toUpperCase();
    }

    public void setWelcomeTextColor(int color) {
        welcome.setTextColor(color);
        // The initials take the same colour as the welcome line.
        avatarInitials.setTextColor(color);
    }

    public void toggleWelcomeText(boolean show) {
        welcome.setVisibility(show ? VISIBLE : GONE);
    }
}
