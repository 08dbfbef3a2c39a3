/*
 * Shared base for app screens that finds optional views by id in the fragment's own layout
 * (progress indicator, status-bar spacer, shadow) and shows, hides or sizes them. It hides the
 * soft keyboard on resume and stop, and routes back presses and navigation-header clicks to
 * overridable hooks. Every scroll listener it installs, whether on scroll views, nested scroll
 * views or recycler views, ends in showShadow, which looks the shadow up lazily and keeps it until
 * onDestroyView clears it. Closing runs a fragment transaction whose animations depend on isModal,
 * then pops the back stack, and viewDidMeasured fires once after the first layout pass.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import gr.dorvovik.box.DSQApplication;
import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.activities.BaseActivity;
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView;
import gr.dorvovik.box.boxCode.fragments.KotlinBaseFragment;
import gr.dorvovik.box.boxCode.helpers.login.LoginManager;
import gr.dorvovik.box.boxCode.listeners.MultiplePermissionsListener;
import gr.dorvovik.box.boxCode.utils.AmountUtils;
import gr.dorvovik.box.boxCode.viewModels.TabViewModel;
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public abstract class BaseFragment extends KotlinBaseFragment {

    /**
     * Resolved lazily through Koin; loginUser reads its value only when a login starts.
     */
    protected Lazy<UserRepository> mUserRepository = KoinJavaComponent.inject(UserRepository.class);

    NavigationDelegate delegate = null;

    /**
     * Taken from the runtime class, so it holds the concrete subclass name rather than
     * BaseFragment.
     */
    final String mClassName = getClass().getSimpleName();
    /**
     * Refreshed by checkProgressBar on every showProgressBar call, so it follows the current view
     * rather than a stale one.
     */
    View mProgressBar = null;
    private View mShadow = null;
    /*
        set to true in case that we show it as modal view.
        This affects the animation when we dismiss the fragment and the navigation header setup.
    */
    public boolean isModal = false;
    /**
     * Running vertical scroll offset for initRecyclerShadow, clamped at zero; being a single
     * field, it is shared by every recycler view registered on this fragment.
     */
    protected int distance = 0;

    /**
     * Returns true only when the current view contains progressView, storing it as a side effect;
     * before the view exists or after it is destroyed it returns false and leaves the old
     * reference untouched.
     */
    private boolean checkProgressBar() {
        if (getView() != null && getView().findViewById(R.id.progressView) != null) {
            mProgressBar = getView().findViewById(R.id.progressView);
            return true;
        }

        return false;
    }

    /**
     * The shadow is looked up once per view and cached; a layout without the shadow view leaves
     * it null, and showShadow then does nothing.
     */
    private void initShadow() {
        if (mShadow == null) {
            if (getView() != null) {
                mShadow = getView().findViewById(R.id.simple_fragment_shadow);
            }
        }
    }

    /**
     * Sets the spacer's height to the status bar height and returns the spacer, or null when the
     * layout lacks it; with no view at all, requireNonNull throws, the catch logs it and null is
     * returned.
     */
    public View adjustTransferToolbar() {
        View toolbarStatusBarSpace = null;
        try {
            toolbarStatusBarSpace = Objects.requireNonNull(getView()).findViewById(R.id.view_statusBar_space);
            if (toolbarStatusBarSpace != null) {
                ViewGroup.LayoutParams statusBarParams = toolbarStatusBarSpace.getLayoutParams();
                statusBarParams.height = AmountUtils.getStatusBarHeight();
                toolbarStatusBarSpace.setLayoutParams(statusBarParams);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return toolbarStatusBarSpace;
    }

    protected void askPermissions(MultiplePermissionsListener permissionsListener, String... permissions) {
        // Only a BaseActivity host can run the request; under any other host nothing happens and
        // the listener is never called.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).askPermissions(permissionsListener, permissions);
        }
    }

    public void closeActivityWithSuccess() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * The four ids follow setCustomAnimations order (enter, exit, popEnter, popExit), so a modal
     * leaves downwards while a pushed screen leaves to the right.
     */
    protected void closeFragment(FragmentManager manager) {

        FragmentTransaction transaction = manager.beginTransaction();

        if (isModal) {
            transaction.setCustomAnimations(R.anim.slide_out_down, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_in_down);
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        }

        // The removal is committed, then popBackStack also pops the top back-stack entry on the
        // same manager; both run asynchronously.
        transaction.remove(this);
        transaction.commit();
        manager.popBackStack();

    }

    public void closeKeyboard() {

        if (getActivity() == null) {
            return;
        }
        try {
            // Only the view holding focus has a window token to hide the keyboard from; with no
            // focus there is nothing to hide.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Hook for tab selections from the header wired in setDefaultNavigationHeaderActions; does
     * nothing unless overridden.
     */
    protected void doOnTabSelected(TabViewModel tabViewModel) {
    }

    public void forceKeyboardToOpen (Activity activity, EditText editText) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs 500 ms later on the main looper; the null checks are made at that moment, not
            // at call time.
            handler.postDelayed(() -> {
                if (activity != null && editText != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    editText.requestFocus();
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 500L);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    // Falls back to the application context when the fragment has none
    @Override
    public Context getContext() {
        Context context = super.getContext();
        if (context != null) {
            return context;
        } else {
            return DSQApplication.getContext();
        }
    }

    public void hideProgressBar() {
        showProgressBar(false);
    }

    /**
     * Does nothing until the view exists and the fragment is added; each call adds one more
     * listener and none are removed here. isNested picks the class used for the lookup, so it must
     * match the view's real type.
     */
    public void initLayoutShadow(boolean isNested, int scrollViewId) {
        if (getView() != null && isAdded()) {
            if (isNested) {
                NestedScrollView scrollView = getView().findViewById(scrollViewId);
                if (scrollView == null) {
                    return;
                }
                // Tree-observer listeners fire for any scroll in the window, so the check reads
                // this scroll view's own offset: scrollY 0 hides the shadow, anything above shows
                // it.
                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        showShadow(scrollView.getScrollY() > 0);
                    }
                });
            } else {
                final ScrollView scrollView = getView().findViewById(scrollViewId);
                if (scrollView == null) {
                    return;
                }
                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        showShadow(scrollView.getScrollY() > 0);
                    }
                });
            }
        }

    }

    protected void initRecyclerShadow(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        // Uses a small threshold so tiny movements don't flicker the shadow.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // True only at the top of a list that still has content below; a list too short to
                // scroll never resets here.
                if (recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                    // The list is at its top, so reset and hide the shadow
                    distance = 0;
                    showShadow(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: dy 3 then 4 gives distance 7, above 5, so the shadow shows; a later dy
                // of -10 gives -3, clamped to 0, and it hides.
                distance += dy;
                if (distance < 0) {
                    distance = 0;
                }
                showShadow(distance > 5);
            }
        });
    }

    protected void initScrollViewShadow(NestedScrollView scrollView) {
        if (scrollView == null) {
            return;
        }
        // Unlike the tree-observer variants, this replaces any listener already set on the view.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == 0) {
                showShadow(false);
            } else {
                showShadow(true);
            }
        });
    }

    protected void loginUser(LoginManager.LoginListener listener) {
        // The host is cast to BaseActivity and held weakly; any other host type makes the cast
        // throw.
        LoginManager.Companion.getSharedInstance().startLogin(true, listener, new WeakReference<>((BaseActivity) getActivity()), false, null, mUserRepository.getValue(), true);
    }

    public void onBackPressed() {
        // With back disabled the press is swallowed, including presses from the header's left
        // button.
        if (getDisableBack()) {
            return;
        }

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the foreground starts with the keyboard closed.
        closeKeyboard();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next created view gets its own shadow looked up instead of keeping one
        // from the destroyed view.
        mShadow = null;
    }

    @Override
    public void onStop() {
        // Done before super.onStop while the activity and focused view are still reachable.
        closeKeyboard();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes viewDidMeasured run exactly once, after sizes
                // are known.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewDidMeasured();
            }
        });
    }

    protected void viewDidMeasured() {
        // Override this if there something you need to do on fragment view frame calculated
    }

    public void scrollToTop() {
        // Tab scroll action override
    }

    protected void setDefaultNavigationHeaderActions(NavigationHeaderView navigationHeaderView) {
        // The left button acts as back, the right button does nothing, and tab picks go to
        // doOnTabSelected.
        navigationHeaderView.setNavigationToolbarListener(new NavigationHeaderView.NavigationToolbarListener() {
            @Override
            public void onLeftButtonClicked() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClicked() {
            }

            @Override
            public void onTabSelected(TabViewModel tabViewModel) {
                doOnTabSelected(tabViewModel);
            }
        });
        // isModal must be set before this call for the header to match the dismiss animation.
        navigationHeaderView.setupModalView(isModal);
    }

    public void showProgressBar(boolean shouldShow) {
        try {
            if (checkProgressBar()) {
                if (shouldShow) {
                    // Already visible, so nothing changes.
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    protected void showShadow(boolean shouldShow) {
        showShadow(shouldShow, mShadow);
    }

    /**
     * && binds tighter than ||, so this returns when the shadow is null or already in the
     * requested state; an INVISIBLE shadow counts as neither, so a hide request sets it to GONE
     * and a show request makes it VISIBLE.
     */
    protected void showShadow(boolean shouldShow, View shadow) {
        initShadow();
        if (shadow == null || (shadow.getVisibility() == View.VISIBLE && shouldShow || shadow.getVisibility() == View.GONE && !shouldShow)) {
            return;
        }
        if (shouldShow) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the given shadow instead of the cached one, for layouts with more than one shadow.
     */
    public void initLayoutShadow(NestedScrollView scrollView, View shadow) {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> showShadow(scrollView.getScrollY() > 0, shadow));
    }

    /**
     * Same sizing as the no-argument overload, applied to a spacer the caller already holds; null
     * is ignored.
     */
    public void adjustTransferToolbar(View toolbarStatusBarSpace) {
        if (toolbarStatusBarSpace != null) {
            try {
                ViewGroup.LayoutParams statusBarParams = toolbarStatusBarSpace.getLayoutParams();
                statusBarParams.height = AmountUtils.getStatusBarHeight();
                toolbarStatusBarSpace.setLayoutParams(statusBarParams);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Same as the two-argument overload but drives the cached shadow.
     */
    public void initLayoutShadow(NestedScrollView scrollView) {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> showShadow(scrollView.getScrollY() > 0));
    }

}
