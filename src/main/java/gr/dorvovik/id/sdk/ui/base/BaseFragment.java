/*
 * Provides the shared base for the SDK's MVP screens. It inflates a layout the subclass picks,
 * wires the optional toolbar close and done buttons, and implements the BaseView display calls
 * that a presenter makes. Dependencies are injected on attach. In onCreateView the standard views
 * are looked up by id, and any of them may be missing. onViewCreated then runs initUI,
 * setPresenterData and the language accessibility pass in that order. Loading calls switch between
 * a linear bar and, on TV when the circle layout exists, a circular overlay. Error and message
 * calls take a title resource or fall back to the app name.
 */
package gr.dorvovik.id.sdk.ui.base;

import static gr.dorvovik.id.sdk.ui.base.SDKConstants.ON_CREATE;
import static gr.dorvovik.id.sdk.ui.base.SDKConstants.ON_DESTROY;
import static gr.dorvovik.id.sdk.ui.base.SDKConstants.ON_PAUSE;
import static gr.dorvovik.id.sdk.ui.base.SDKConstants.ON_RESUME;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.common.listeners.OnFormLabelListener;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.util.ContextUtils;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import gr.dorvovik.id.sdk.ui.util.LogUtils;
import gr.dorvovik.id.sdk.ui.util.TextViewExtensionsKt;

import java.util.LinkedList;
import java.util.List;

/**
 * V is the screen's view type and P its presenter. The OnFormLabelListener and back-press
 * callbacks are empty here, so subclasses override only the ones they need.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> implements BaseView, OnFormLabelListener, OnBackPressedFragmentListener {

    /**
     * These are delays in milliseconds for main-thread postDelayed calls. The small one is waited
     * before announcing the primary fragment, and the standard one before forcing focus in
     * forceA11yReader.
     */
    protected final static long STD_LARGE_DELAY = 750;
    protected final static long STD_DELAY = 500;
    protected final static long STD_SMALL_DELAY = 250;
    /**
     * This holds the runtime subclass's simple name, so lifecycle log lines name the concrete
     * screen rather than BaseFragment.
     */
    final String mClassName = getClass().getSimpleName();

    /**
     * These are filled from the layout in onCreateView. They stay null when the layout lacks the
     * ids, and every use checks for that.
     */
    protected ImageView actionClose;
    protected ImageView actionDone;
    ProgressBar progressBar;
    View circleProgressBar;
    TextView toolbarTitle;

    private View toolbar;
    private String accessibilityTitle = null;

    protected View getCloseButton() {
        return actionClose;
    }

    protected View getDoneButton() {
        return actionDone;
    }

    /**
     * The default is an empty list, so loading disables nothing. Each show and hide call asks
     * again, so the views re-enabled are whatever the list holds at hide time.
     */
    protected List<? extends View> getDisableOnLoadingViews() {
        return new LinkedList<>();
    }

    protected View getToolbar() {
        return toolbar;
    }

    protected TextView getToolbarTitleView() {
        return toolbarTitle;
    }

    /**
     * onCreateView passes this to getString, so an override must return a valid string resource
     * id.
     */
    protected int getToolbarTitle() {
        return R.string.title_default_title;
    }

    protected int getActionDoneImage() {
        return R.drawable.ic_action_done;
    }

    /**
     * This layout is inflated once per view creation by onCreateView.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * This is called from onAttach with the component from DIProvider, before onCreate and before
     * any view exists.
     */
    protected abstract void injectFragment(DIComponent diComponent);

    /**
     * createPresenter calls this only after setPresenterData has run.
     */
    protected abstract P getPresenterInstance();

    /**
     * This runs in onViewCreated, after onCreateView has looked up the standard views, so
     * subclasses can rely on those fields here.
     */
    protected abstract void initUI();

    /**
     * Both createPresenter and onViewCreated call this, so it can run more than once per view and
     * must tolerate repeats.
     */
    protected abstract void setPresenterData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This injects right after super.onAttach, so injected fields are ready before onCreate
        // and presenter creation.
        injectFragment(DIProvider.getComponent(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.Log(String.format("LogLifeCircleEvent %s: %s", mClassName, ON_CREATE));
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        actionClose = view.findViewById(R.id.close);
        actionDone = view.findViewById(R.id.done);

        progressBar = view.findViewById(R.id.progressBar);
        circleProgressBar = view.findViewById(R.id.circle_progress_bar_layout);

        toolbarTitle = view.findViewById(R.id.toolbar_title);
        // Without a toolbar title view, the title setup is skipped. A non-empty title is marked as
        // an accessibility heading, while an empty one is set but not marked.
        if (toolbarTitle != null) {
            String title = getString(getToolbarTitle());
            toolbarTitle.setText(title);
            if (StringUtils.isNotNullOrEmpty(title))
                ViewCompat.setAccessibilityHeading(toolbarTitle, true);
        }

        toolbar = view.findViewById(R.id.toolbar_top);
        if(toolbar == null)
            toolbar = view.findViewById(R.id.toolbar_top);

        if (actionClose != null) {
            // INVISIBLE rather than GONE keeps the button's layout space. If showClose and
            // showBack both return true, the back arrow wins because its block runs second.
            actionClose.setVisibility(showClose() || showBack() ? View.VISIBLE : View.INVISIBLE);
            if (showClose()) {
                actionClose.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_action_close));
                actionClose.setContentDescription(getString(R.string.accessibility_cancel));
            }
            if (showBack()) {
                actionClose.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back));
                actionClose.setContentDescription(getString(R.string.accessibility_back));
            }
            // A tap always goes through close(), which posts a back press to the host activity.
            actionClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            // SRC_IN fills the icon's shape with the colour from getCloseActionBarColor, replacing
            // its own colours.
            actionClose.setColorFilter(
                    ContextCompat.getColor(
                            container.getContext(),
                            getCloseActionBarColor()
                    ),
                    PorterDuff.Mode.SRC_IN);
        }

        if (actionDone != null) {
            // The icon comes from getActionDoneImage. A tap calls done(), which is empty unless a
            // subclass overrides it.
            actionDone.setImageDrawable(ContextCompat.getDrawable(getContext(), getActionDoneImage()));
            actionDone.setVisibility(showDone() ? View.VISIBLE : View.INVISIBLE);
            actionDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done();
                }
            });
            actionDone.setColorFilter(
                    ContextCompat.getColor(
                            container.getContext(),
                            getDoneActionBarColor()
                    ),
                    PorterDuff.Mode.SRC_IN);
        }

        return view;
    }

    /**
     * These return colour resource ids, not colour values; onCreateView resolves them through
     * ContextCompat.getColor.
     */
    public int getCloseActionBarColor() {
        return R.color.id_sdk_toolbarButtonColor;
    }

    public int getDoneActionBarColor() {
        return R.color.id_sdk_toolbarDoneButtonColor;
    }

    /**
     * All three flags default to false, so the toolbar buttons stay invisible unless a subclass
     * opts in.
     */
    protected boolean showClose() {
        return false;
    }

    protected boolean showBack() {
        return false;
    }

    protected boolean showDone() {
        return false;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so MvpFragment's own view setup finishes before the subclass UI code
        // runs.
        super.onViewCreated(view, savedInstanceState);
        initUI();
        setPresenterData();
        setLanguageA11y();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        LogUtils.Log(String.format("LogLifeCircleEvent %s: %s", mClassName, ON_DESTROY));
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.Log(String.format("LogLifeCircleEvent %s: %s", mClassName, ON_PAUSE));
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.Log(String.format("LogLifeCircleEvent %s: %s", mClassName, ON_RESUME));
    }

    @Override
    @CallSuper
    public void showLoading() {
        // On TV, when the circle layout exists, the call goes to the overlay instead. In that case
        // the keyboard is not hidden and the linear bar is not touched.
        if (SignIn.getLightweightInstance(getActivity()).isTv() && circleProgressBar != null) {
            showCircleLoading();
            return;
        }

        // The keyboard is hidden before the inputs are disabled while the request runs.
        ContextUtils.hideKeyboard(getActivity());

        if (progressBar != null) {
            // The tint is applied on every show, so the bar takes the toolbar progress colour
            // whatever drawable it had.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.id_sdk_toolbarProgressColor), PorterDuff.Mode.SRC_IN);
            progressBar.setVisibility(View.VISIBLE);
        }
        for (View v : getDisableOnLoadingViews()) {
            v.setEnabled(false);
        }
    }

    @Override
    @CallSuper
    public void hideLoading() {
        if (SignIn.getLightweightInstance(getActivity()).isTv() && circleProgressBar != null) {
            hideCircleLoading();
            return;
        }

        // The work is posted to the main looper, so callers on any thread can hide loading. The
        // bar stays visible until earlier queued messages finish.
        Runnable dialogRunnable = () -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            for (View v : getDisableOnLoadingViews()) {
                // A null entry in the subclass list is skipped here instead of throwing.
                if (v != null) {
                    v.setEnabled(true);
                }
            }
        };

        new Handler(Looper.getMainLooper()).post(dialogRunnable);
    }

    @Override
    @CallSuper
    public void hideLoadingGone() {
        if (SignIn.getLightweightInstance(getActivity()).isTv() && circleProgressBar != null) {
            hideCircleLoading();
            return;
        }

        Runnable dialogRunnable = () -> {
            if (progressBar != null) {
                // Unlike hideLoading, GONE also removes the bar's layout space, so views below it
                // can shift up.
                progressBar.setVisibility(View.GONE);
            }
            for (View v : getDisableOnLoadingViews()) {
                v.setEnabled(true);
            }
        };

        new Handler(Looper.getMainLooper()).post(dialogRunnable);
    }


    @Override
    @CallSuper
    public void showCircleLoading() {
        View root = circleProgressBar;

        // With no circle layout, the call returns and shows nothing; it does not fall back to the
        // linear bar.
        if (root == null) return;

        // The inner bar is tinted only if the layout contains it and the fragment still has a
        // Context. The overlay is shown either way.
        ProgressBar circleLoading = circleProgressBar.findViewById(R.id.circularProgressBar);

        if (circleLoading != null && getContext() != null) {
            circleLoading.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.id_sdk_toolbarProgressColor),
                    PorterDuff.Mode.SRC_IN
            );
        }

        // Showing runs directly on the calling thread, while hiding is posted, so a show called
        // after a hide can be undone when the queued hide runs.
        circleProgressBar.setVisibility(View.VISIBLE);
        for (View v : getDisableOnLoadingViews()) {
            v.setEnabled(false);
        }
    }

    @Override
    @CallSuper
    public void hideCircleLoading() {
        View loadingView = circleProgressBar;

        if (loadingView == null) {
            return;
        }

        Runnable dialogRunnable = () -> {
            // The field is read again when the runnable runs, and views are re-enabled only if the
            // overlay still exists then.
            View currentLoadingView = circleProgressBar;
            if (currentLoadingView != null) {
                currentLoadingView.setVisibility(View.GONE);

                for (View v : getDisableOnLoadingViews()) {
                    v.setEnabled(true);
                }
            }
        };

        new Handler(Looper.getMainLooper()).post(dialogRunnable);
    }

    @Override
    public void showError(int nId, int messageRes) {
        // An nId of -1 selects getDialogTitle, the app name; any other value is read as a string
        // resource. The title is resolved now and the message inside the posted runnable. The
        // dialog is skipped if the fragment has lost its Context by then.
        String title = (nId == -1) ? getDialogTitle() : getResources().getString(nId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    DialogUtils.showMessage(title, getString(messageRes), getContext());
                }
            }
        });
    }

    @Override
    public void showMessageAndClose(int messageRes) {
        // This is not posted, so it must be called on the main thread. Tapping OK runs the
        // onCloseMessage hook.
        DialogUtils.showMessageWithClose(getDialogTitle(), getString(messageRes), getContext(), getString(R.string.ok), (dialog, which) -> onCloseMessage());
    }

    @Override
    public void showMessageWithCallback(int messageRes, DialogOnClickListener dialogOnClickListener) {
        DialogUtils.showMessageWithClose(getDialogTitle(), getString(messageRes), getContext(), getString(R.string.ok), (dialog, which) -> {
            // With a null listener, this code does nothing on the tap beyond the dialog's own
            // handling.
            if(dialogOnClickListener != null) dialogOnClickListener.onPositiveButtonClicked();
        });
    }

    protected void setHTML(TextView view, String html) {
        // Compact mode separates block-level HTML elements with single line breaks rather than
        // blank lines.
        view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }

    /**
     * Back presses are ignored unless a subclass overrides this.
     */
    @Override
    public void onBackPressed(){}

    /**
     * This hook runs when OK is tapped in showMessageAndClose or in the three-int showError.
     */
    protected void onCloseMessage() {
    }

    protected void close() {
        if (getActivity() != null) {
            // The back press is posted instead of called directly, so it runs after the current
            // click or callback returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // getActivity is read again and null-checked when the runnable runs. The
                    // earlier check only covers posting time.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * This runs from the done button and from the keyboard's Done or Go action when
     * setDoneFunctionality is wired.
     */
    protected void done() {
    }

    protected void setDoneFunctionality(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    done();
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // of the action still runs after done().
                return false;
            }
        });
    }

    protected void setDoneFunctionality(FormLabelTextView editText) {
        // This wires the same Done and Go handling as above, but on the inner text field of the
        // form label component.
        editText.getTextInputEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    done();
                }
                return false;
            }
        });
    }

    /**
     * resId is a theme attribute, not a string resource. With resolveRefs false, only an attribute
     * holding a literal string takes effect. toolbarTitle gets the raw string and title gets it
     * formatted, so an attribute "Step %d" with argument 2 gives "Step 2". With no extra
     * arguments, objects is an empty array rather than null, so formatting still runs.
     */
    protected void setTitle(int resId, TextView title, Object... objects) {
        if (getActivity() == null || toolbarTitle == null)
            return;

        TypedValue outValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(resId, outValue, false);
        if (outValue.string != null && outValue.string.length() > 0) {
            toolbarTitle.setText(outValue.string);
            if (objects != null)
                title.setText(String.format(outValue.string.toString(), objects));
            else
                title.setText(outValue.string);

        }
    }


    @NonNull
    @Override
    public P createPresenter() {
        // The presenter data is set before getPresenterInstance, so the presenter it returns can
        // use it.
        setPresenterData();
        return getPresenterInstance();
    }

    public void onBecomingPrimaryFragment() {
        // The root is captured now. After 250 ms it is made important for accessibility and a
        // focus event is sent, so a screen reader moves to this screen; a null root does nothing.
        View root = getView();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (root != null) {
                    root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        }, STD_SMALL_DELAY);
    }

    public void onBecomingSecondaryFragment() {
        View root = getView();

        if (root == null) return;
        // Hiding descendants removes the whole screen from accessibility services until
        // onBecomingPrimaryFragment reverses it.
        root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @Override
    public void showError(int nId, int message, int button) {
        // The button label comes from the button resource, and tapping it runs onCloseMessage.
        // This is not posted to the main thread.
        String title = (nId == -1) ? getDialogTitle() : getResources().getString(nId);
        DialogUtils.showMessageWithClose(title, getString(message), getContext(), getString(button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCloseMessage();
            }
        });
    }

    @Override
    public void showMessageAndClose(int nId, int messageRes) {
        String title = (nId == -1) ? getDialogTitle() : getResources().getString(nId);
        DialogUtils.showMessageWithClose(title, getString(messageRes), getContext(), getString(R.string.ok), (dialog, which) -> onCloseMessage());
    }

    protected boolean isTalkBackEnabled() {
        FragmentActivity currentActivity = getActivity();
        // TalkBack state is read from the host only when it is a BaseActivity; any other host, or
        // none, gives false.
        if(currentActivity instanceof BaseActivity)
            return ((BaseActivity) currentActivity).isTalkBackEnabled();
        else return false;
    }

    @Override
    public void showError(int nId, String message, DialogInterface.OnClickListener listener) {
        // The message string is shown as is, with the ok_button label, and the caller's listener
        // handles the tap. This is posted like the other showError overloads.
        String title = (nId == -1) ? getDialogTitle() : getResources().getString(nId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    DialogUtils.showMessageWithClose(title, message, getContext(), getString(R.string.ok_button), listener);
                }
            }
        });
    }

    @Override
    public void showError(int nId, String message) {
        String title = (nId == -1) ? getDialogTitle() : getResources().getString(nId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    DialogUtils.showMessage(title, message, getContext());
                }
            }
        });
    }

    @Override
    public void showError(int nId, int messageRes, DialogInterface.OnClickListener listener) {
        String title = (nId == -1) ? getDialogTitle() : getResources().getString(nId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    DialogUtils.showMessageWithClose(title, getString(messageRes), getContext(), getString(R.string.ok_button), listener);
                }
            }
        });
    }

    protected void styleWatchIsDorvovikId(Button view) {
        if (getActivity() != null && view != null) {
            TypedValue outValue = new TypedValue();
            // resolveAttribute returns true whenever the theme defines the attribute, so its
            // presence alone turns on the underline, whatever value it holds.
            if (getActivity().getTheme().resolveAttribute(R.attr.id_sdk_whats_dorvovik_id_underline, outValue, false)) {
                view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    protected String getDialogTitle() {
        // This is the default dialog title whenever a caller passes -1 as the title id.
        return SignIn.getInstance(getContext()).getAppName();
    }

    protected void forceA11yReader(View _view) {
        View root = getView();
        if (root != null) {
            // The rest of the screen is hidden from accessibility at once. After 500 ms the given
            // view takes focus and announces itself.
            root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        if (_view != null)
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (_view != null) {
                        _view.requestFocus();
                        _view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            }, STD_DELAY);
    }

    @Override
    public void onPasswordFocused(boolean hasFocus, int textViewHeight) {

    }

    @Override
    public void onHintClicked(String hint, View onClickView, View viewToFocus) {

    }

    @Override
    public void onHintClicked(int nId, View onClickView, View viewToFocus) {

    }

    protected void setTitle(int resId) {
        // The toolbar title view is passed as both targets with no format arguments, so it ends up
        // with the formatted string.
        setTitle(resId, toolbarTitle);
    }

    public void setLanguageA11y() {
        // This runs last in onViewCreated, so it sees the views initUI has already set up.
        TextViewExtensionsKt.setLanguageA11yToRootView(getView());
    }
}
