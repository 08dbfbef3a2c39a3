/*
 * Avatar component that loads the signed-in user itself. Each time it becomes visible while
 * attached, it asks the presenter for the user; the layout shimmers during the request, and then
 * setData runs. setData shows the picture through Glide or the initials, plus a welcome line. A
 * tap anywhere on the component opens ChangeUserDetailsActivity, and errors open a dialog whose OK
 * button closes it.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponent;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsActivity;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;

/**
 * The signed-in user's avatar, loaded by the component itself: the picture, or the initials, with a
 * welcome line, shimmering while the user loads. A tap opens the account's details screen.
 */
public class UserAvatarView extends BaseComponent<UserAvatarInterface, UserAvatarPresenter, User> implements UserAvatarInterface {

    /**
     * Filled through component.inject in injectView and returned by getPresenterInstance; null
     * until injection runs.
     */
    @Inject
    UserAvatarPresenter userAvatarPresenter;

    ImageView avatarFromLayout;
    ShimmerFrameLayout shimmerFrameLayout;
    TextView welcome;
    TextView avatarInitials;

    public UserAvatarView(Context context) {
        this(context, null, -1);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected UserAvatarPresenter getPresenterInstance() {
        return userAvatarPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        // avatarFromLayout, shimmerFrameLayout, welcome and avatarInitials are not assigned
        // anywhere in this class, so setData and the loading methods depend on this
        // UserAvatarView_ViewBinding call.
        new UserAvatarView_ViewBinding(this, view);
        // The listener is on the whole component, not on one child, so a tap anywhere opens the
        // details screen.
        setOnClickListener(this::onAvatarClicked);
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

    /**
     * The user is loaded each time the component is shown.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs when this view or an ancestor changes visibility. The check loads only while
        // attached and on screen, so each time the component is shown again it makes a new
        // request.
        if (isAttachedToWindow() && isShown()) presenter.loadData();
    }

    @Override
    public void setData(User data) {
        // A null user keeps the current picture and text.
        if (data == null) return;
        // The picture when the user has one, otherwise the initials of the name.
        if (StringUtils.isNotEmpty(data.getAvatar())) {
            avatarInitials.setVisibility(GONE);
            avatarFromLayout.setVisibility(VISIBLE);
            Glide.with(getContext()).load(data.getAvatar()).into(avatarFromLayout);
        } else {
            avatarFromLayout.setVisibility(GONE);
            avatarInitials.setVisibility(VISIBLE);
            avatarInitials.setText(initials(data));
        }
        welcome.setText(StringUtils.isNotEmpty(data.getFirstName()) ? data.getFirstName() : data.getUsername());
    }

    @Override
    public void showLoading() {
        shimmerFrameLayout.startShimmer();
    }

    @Override
    public void hideLoading() {
        shimmerFrameLayout.stopShimmer();
    }

    @Override
    public void showError(int titleResId, int descriptionResId) {
        DialogUtils.showMessageWithClose(getContext().getString(titleResId), getContext().getString(descriptionResId),
                getContext(), getContext().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
    }

    /**
     * Upper-cased first letters of the first and last name: "ann" and "lee" give "AL". With no
     * names it uses the username's first letter; with nothing it returns an empty string.
     */
    private static String initials(User user) {
        StringBuilder initials = new StringBuilder();
        if (StringUtils.isNotEmpty(user.getFirstName())) initials.append(user.getFirstName().charAt(0));
        if (StringUtils.isNotEmpty(user.getLastName())) initials.append(user.getLastName().charAt(0));
        if (initials.length() == 0 && StringUtils.isNotEmpty(user.getUsername())) initials.append(user.getUsername().charAt(0));
        return initials.toString().toUpperCase();
    }

    public void onAvatarClicked(View view) {
        getContext().startActivity(new Intent(getContext(), ChangeUserDetailsActivity.class));
    }
}
