package com.huawei.hms.maps.provider.copyright;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.foundation.cache.ServiceUrlCache;
import com.huawei.hms.maps.foundation.utils.CountryUtil;
import com.huawei.hms.maps.provider.consts.ColorConsts;
import com.huawei.hms.maps.provider.huawei.adv.R;
import com.huawei.hms.maps.utils.LogM;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * delegate for base copyright
 *
 */
public class CopyrightDelegate {
    /**
     * Delay in milliseconds before resetLogoTask restores the base logo.
     */
    private static final int DEFAULT_RESET_LOGO_TS = 2000;
    protected Context context;
    /**
     * Only stored in the code shown here.
     */
    private int mode;
    /**
     * position params
     */
    protected int gravity = Gravity.BOTTOM | Gravity.START;
    /**
     * -1 means not set yet; createLayout fills each unset margin from its dimension resource,
     * while values set earlier survive a rebuild.
     */
    private int marginStart = -1;
    private int marginTop = -1;
    private int marginEnd = -1;
    protected int marginBottom = -1;
    /**
     * layout params
     */
    protected FrameLayout.LayoutParams layoutParams;

    /**
     * Largest allowed margin in pixels, measured once from the parent and child sizes. 0 means not
     * measured, so a layout that exactly fills its parent is measured again on each check.
     */
    private int maxHorizontalOffset;
    private int maxVerticalOffset;

    /**
     * Current base logo drawable, shown again by resetLogoTask and by updateLogoForNav(true).
     */
    private int logoResId;
    /**
     * True while the base logo is showing. It lets setNavigationMode and scheduleLogoReset skip
     * redundant work.
     */
    private boolean logoDefault = true;
    private boolean darkMode = false;
    protected LinearLayout legalLayout;
    protected LayoutInflater inflater;
    protected ImageView logoView;
    private CopyrightDialog dialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the delegate, so
     * posted logo updates run on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable resetLogoTask = new Runnable() {
        @Override
        public void run() {
            logoView.setImageResource(logoResId);
            logoDefault = true;
        }
    };

    public CopyrightDelegate(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Returns a CarCopyrightDelegate only when a UiModeManager exists and reports car mode; in
     * every other case it returns a PhoneCopyrightDelegate.
     */
    public static CopyrightDelegate create(Context context, int mode) {
        UiModeManager modeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (modeManager != null && modeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
            return new CarCopyrightDelegate(context, mode);
        } else {
            return new PhoneCopyrightDelegate(context, mode);
        }
    }

    /**
     * set map mode and reset the logo
     *
     * @param mode int
     */
    public void setMode(int mode) {
        // Ignored until the layout exists, because setDefaultLogo dereferences logoView.
        if (legalLayout == null) {
            return;
        }
        this.mode = mode;
        // Any mode change resets the badge to the light logo. The mode value itself does not pick
        // the drawable here.
        setDefaultLogo();
    }

    /**
     * set navigation mode
     *
     * @param isNavigationOn boolean
     */
    public void setNavigationMode(boolean isNavigationOn) {
        // Returns early when the flag already equals the argument, which avoids posting duplicate
        // logo updates.
        if (logoDefault == isNavigationOn) {
            return;
        }
        if (legalLayout == null) {
            return;
        }
        // The image change is posted to run on the handler thread, but the flag is updated at
        // once. For example, with logoDefault true, a call with false posts the navigation variant
        // and sets logoDefault to false.
        handler.post(() -> updateLogoForNav(isNavigationOn));
        logoDefault = isNavigationOn;
    }

    /**
     * update copyright margins
     *
     * @param left int
     * @param top int
     * @param right int
     * @param bottom int
     */

    public boolean setMargins(int left, int top, int right, int bottom) {
        if (legalLayout == null) {
            return false;
        }
        // All four values must pass before any is stored. A failure leaves the previous margins in
        // place and returns false.
        if (checkMargins(left, top, right, bottom)) {
            marginStart = left;
            marginTop = top;
            marginEnd = right;
            marginBottom = bottom;
            applyLayoutParams();
            return true;
        }
        return false;
    }

    /**
     * set copyright gravity
     *
     * @param gravity int
     */
    public void setGravity(int gravity) {
        // Re-validates the current margins, which also measures the limits on first use, before
        // accepting the new gravity. The gravity value itself is not checked.
        if (checkMargins(marginStart, marginTop, marginEnd, marginBottom)) {
            this.gravity = gravity;
            applyLayoutParams();
        }
    }

    /**
     * For each supported corner or edge, applies the stored margins on the anchored sides and
     * zeroes the opposite ones, so a move from start to end leaves no stale start margin. Other
     * gravities leave layoutParams untouched. The caller must ensure layoutParams is non-null.
     */
    protected void applyGravity(int legalGravity) {
        switch (legalGravity) {
            case Gravity.BOTTOM | Gravity.START:
                layoutParams.setMarginStart(marginStart);
                layoutParams.bottomMargin = marginBottom;
                layoutParams.topMargin = 0;
                layoutParams.setMarginEnd(0);
                break;
            case Gravity.BOTTOM | Gravity.END:
                layoutParams.setMarginEnd(marginEnd);
                layoutParams.bottomMargin = marginBottom;
                layoutParams.topMargin = 0;
                layoutParams.setMarginStart(0);
                break;
            // Centered horizontally, only the bottom margin applies.
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                layoutParams.setMarginStart(0);
                layoutParams.bottomMargin = marginBottom;
                layoutParams.topMargin = 0;
                layoutParams.setMarginEnd(0);
                break;
            case Gravity.TOP | Gravity.START:
                layoutParams.setMarginStart(marginStart);
                layoutParams.topMargin = marginTop;
                layoutParams.setMarginEnd(0);
                layoutParams.bottomMargin = 0;
                break;
            case Gravity.TOP | Gravity.END:
                layoutParams.setMarginEnd(marginEnd);
                layoutParams.topMargin = marginTop;
                layoutParams.bottomMargin = 0;
                layoutParams.setMarginStart(0);
                break;
            default:
                LogM.d("BaseCopyrightDelegate", "gravity is other");
                break;
        }
    }

    /**
     * create copyright legal layout
     *
     * @return LinearLayout
     */
    public LinearLayout getLayout() {
        // Every call builds a new layout and replaces legalLayout, logoView and layoutParams, so
        // earlier views are no longer updated.
        return this.createLayout(context);
    }

    /**
     * init logo layout
     */
    protected void onLayoutCreated() {
        // default implement
    }

    /**
     * restore the default logo after a delay
     */
    public void scheduleLogoReset() {
        // Nothing to restore while the base logo is already shown.
        if (logoDefault) {
            return;
        }
        if (legalLayout == null) {
            return;
        }
        // Removing before posting restarts the 2000 ms window on each call instead of queuing
        // several resets.
        handler.removeCallbacks(resetLogoTask);
        handler.postDelayed(resetLogoTask, DEFAULT_RESET_LOGO_TS);
    }

    /**
     * release this, never be call the other method after calling this method
     */
    public void release() {
        // Margins and the measured offset limits are kept. Only views, params, gravity, the
        // pending reset, the dialog and the context are cleared.
        layoutParams = null;
        if (legalLayout != null) {
            legalLayout = null;
        }
        handler.removeCallbacks(resetLogoTask);
        gravity = Gravity.BOTTOM | Gravity.START;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        context = null;
    }

    /**
     * set copyright logo for even mode
     *
     * @param mode int
     */
    public void setLogoForEven(int mode) {
        if (legalLayout == null) {
            return;
        }
        // Modes 2, 4 and 6 select the dark logo and every other value selects light. For example,
        // setLogoForEven(3) shows the light logo.
        boolean flag = (mode == 2 || mode == 4 || mode == 6);
        logoResId = flag ? R.drawable.hw_icon_logo_dark : R.drawable.hw_icon_logo_light;
        logoView.setImageResource(logoResId);
    }

    /**
     * set copyright logo for odd mode
     *
     * @param mode int
     */
    public void setLogoForOdd(int mode) {
        if (legalLayout == null) {
            return;
        }
        // Modes 1, 3 and 5 select the dark logo. For example, setLogoForOdd(3) shows the dark
        // logo, while the even variant would show light for the same mode.
        boolean flag = (mode == 1 || mode == 3 || mode == 5);
        logoResId = flag ? R.drawable.hw_icon_logo_dark : R.drawable.hw_icon_logo_light;
        logoView.setImageResource(logoResId);
    }

    /**
     * set dark mode
     *
     * @param isDarkMode boolean
     */
    public void setDarkMode(boolean isDarkMode) {
        darkMode = isDarkMode;
        // Re-themes a dialog that already exists. A dialog created later reads the flag through
        // applyTheme when it is built.
        if (dialog != null) {
            applyTheme(dialog.getContentView());
        }
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    /**
     * Hook run when the dialog's statement row is tapped; it does nothing here.
     */
    protected void onLogoClicked() {
    }

    /**
     * Hook run when the dialog's legal row is tapped; it does nothing here.
     */
    protected void onLegalClicked() {
    }

    protected Context getContext() {
        // Prefers a running Activity when the app context is the Application, so dialogs can
        // attach to an Activity window. Otherwise it returns the app context, which may be null.
        Context appContext = MapClientIdentify.getAppContext();
        if (appContext instanceof Application) {
            LogM.i("BaseCopyrightDelegate", "appContext instanceof Application");
            Activity activity = getCurrentActivity();
            if (activity != null) {
                appContext = activity;
            }
        }
        return appContext;
    }

    protected Activity getCurrentActivity() {
        try {
            // Reads ActivityThread's mActivities map through reflection and returns the activity
            // of the first record, in the map's iteration order, whose paused field is false.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            @SuppressWarnings("unchecked")
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            // An empty map returns null at once.
            if (activities != null && activities.size() < 1) {
                return null;
            }
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            // Each listed reflection failure is logged and falls through to return null. Other
            // exception types are not caught here.
            LogM.e("BaseCopyrightDelegate", "ClassNotFoundException: ");
        } catch (NoSuchMethodException e) {
            LogM.e("BaseCopyrightDelegate", "NoSuchMethodException: ");
        } catch (IllegalAccessException e) {
            LogM.e("BaseCopyrightDelegate", "IllegalAccessException: ");
        } catch (InvocationTargetException e) {
            LogM.e("BaseCopyrightDelegate", "InvocationTargetException: ");
        } catch (NoSuchFieldException e) {
            LogM.e("BaseCopyrightDelegate", "NoSuchFieldException: ");
        }
        return null;
    }

    private void updateLogoForNav(boolean isNavigationOn) {
        // Navigation on cancels any pending reset and shows the base logo. Navigation off shows
        // the navigation variant matching the base's dark or light form.
        if (isNavigationOn) {
            handler.removeCallbacks(resetLogoTask);
            logoView.setImageResource(logoResId);
        } else {
            logoView.setImageResource(logoResId == R.drawable.hw_icon_logo_dark
                    ? R.drawable.hw_icon_navinfo_logo_dark : R.drawable.hw_icon_navinfo_logo_light);
        }
    }

    private boolean checkMargins(int left, int top, int right, int bottom) {
        // Uses && in the order start, end, bottom, top, so only the first out-of-range value is
        // logged.
        return checkHorizontalScope("paddingStart", left) && checkHorizontalScope("paddingEnd", right)
                && checkVerticalScope("paddingBottom", bottom) && checkVerticalScope("paddingTop", top);
    }

    private boolean checkHorizontalScope(String label, int offset) {
        if (maxHorizontalOffset == 0) {
            if (legalLayout != null && (legalLayout.getParent() instanceof ViewGroup)) {
                // Example: a parent width of 1080 and a badge width of 200 give a limit of 880, so
                // a start margin of 900 is rejected and 880 is accepted.
                maxHorizontalOffset = ((ViewGroup) legalLayout.getParent()).getWidth() - legalLayout.getWidth();
            }
        }
        // Negative offsets always fail. If the badge is not yet attached to a ViewGroup, the limit
        // stays 0 and only 0 passes.
        boolean res = offset >= 0 && offset <= maxHorizontalOffset;
        if (!res) {
            LogM.e("BaseCopyrightDelegate", "checkHorizontalScope Failed: " + label + " is out of range");
        }
        return res;
    }

    private boolean checkVerticalScope(String label, int offset) {
        if (maxVerticalOffset == 0) {
            if (legalLayout != null && (legalLayout.getParent() instanceof ViewGroup)) {
                maxVerticalOffset = ((ViewGroup) legalLayout.getParent()).getHeight() - legalLayout.getHeight();
            }
        }
        boolean res = offset >= 0 && offset <= maxVerticalOffset;
        if (!res) {
            LogM.e("BaseCopyrightDelegate", "checkVerticalScope Failed: " + label + " is out of range");
        }
        return res;
    }

    private void setDefaultLogo() {
        logoResId = R.drawable.hw_icon_logo_light;
        logoView.setImageResource(logoResId);
    }

    /**
     * Returns silently before the layout is built or after release.
     */
    private void applyLayoutParams() {
        if (legalLayout == null || layoutParams == null || context == null) {
            return;
        }
        applyGravity(gravity);
        layoutParams.gravity = gravity;
        legalLayout.setLayoutParams(layoutParams);
    }

    private LinearLayout createLayout(Context appContext) {
        if (marginStart == -1) {
            marginStart = appContext.getResources().getDimensionPixelOffset(R.dimen.legal_margin_start);
        }
        if (marginTop == -1) {
            marginTop = appContext.getResources().getDimensionPixelOffset(R.dimen.legal_margin_top);
        }
        if (marginEnd == -1) {
            marginEnd = appContext.getResources().getDimensionPixelOffset(R.dimen.legal_margin_end);
        }
        if (marginBottom == -1) {
            marginBottom = appContext.getResources().getDimensionPixelOffset(R.dimen.legal_margin_bottom);
        }
        // The inflater kept here is what showDialog and subclasses later inflate with, so
        // getLayout must run before a dialog can be built.
        inflater = LayoutInflater.from(appContext);
        legalLayout = new LinearLayout(appContext);
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        logoView = new ImageView(appContext);
        logoView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        setDefaultLogo();
        legalLayout.addView(logoView);
        // Layout params are created but not attached here; the subclass hook decides when to apply
        // them.
        onLayoutCreated();
        return legalLayout;
    }

    protected void showDialog() {
        try {
            // The dialog is built only once and is reused on later taps.
            if (dialog == null) {
                Context appContext = getContext();
                if (appContext == null) {
                    LogM.e("BaseCopyrightDelegate",
                            "onLegalMarkClicked: create copyright dialog failed: appContext == null");
                } else if (inflater != null) {
                    ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.layout_copyright_dialog, null);
                    applyTheme(contentView);
                    String country = CountryUtil.getCountryCode();
                    LogM.d("BaseCopyrightDelegate", "country code is " + country);
                    FrameLayout tvMapStatement = contentView.findViewById(R.id.copyright_dialog_petal_maps);
                    TextView tvTitle = contentView.findViewById(R.id.tvMapStatement);
                    TextView tvCancel = contentView.findViewById(R.id.copyright_dialog_cancel);
                    // For country "CN" or "cn" the fixed title and cancel text are set and the
                    // statement row is hidden immediately.
                    if (country != null && (country.equals("CN") || country.equals("cn"))) {
                        tvTitle.setText("地图数据版权声明");
                        tvMapStatement.setVisibility(View.GONE);
                        tvCancel.setText("取消");
                    } else {
                        // Otherwise the service URL is queried, and the same changes are applied
                        // only if the URL contains "drcn". The update is posted to the handler
                        // because the thread that runs the callback is not set here.
                        ServiceUrlCache.queryServiceUrl(new ServiceUrlCache.UrlCallback() {
                            @Override
                            public void success(String url) {
                                if (!TextUtils.isEmpty(url) && url.contains("drcn")) {
                                    handler.post(() -> updateStatementViews(tvTitle, tvMapStatement, tvCancel));
                                }
                            }
                        });
                    }
                    contentView.findViewById(R.id.copyright_dialog_legal).setOnClickListener(this::onLegalClick);
                    tvMapStatement.setOnClickListener(this::onLogoClick);
                    tvCancel.setOnClickListener(this::onCancelClick);
                    dialog = new CopyrightDialog(appContext, contentView);
                } else {
                    LogM.e("BaseCopyrightDelegate",
                            "onLegalMarkClicked: create copyright dialog failed: appContext == null");
                }
            }
            // Success is reported only after show. A null dialog or any exception leads to the
            // single failure report below.
            if (dialog != null) {
                dialog.show();
                CopyrightReporter.report("logo", "success");
                return;
            }
        } catch (Exception ex) {
            LogM.e("BaseCopyrightDelegate", "show copyright dialog failed: " + ex.getMessage(), true);
        }
        CopyrightReporter.report("logo", "failed");
    }

    private void updateStatementViews(TextView tvTitle, FrameLayout tvMapStatement, TextView tvCancel) {
        // Null checks guard views that may be gone by the time the posted update runs.
        if (tvTitle != null) {
            tvTitle.setText("地图数据版权声明");
        }
        if (tvMapStatement != null) {
            tvMapStatement.setVisibility(View.GONE);
        }
        if (tvCancel != null) {
            tvCancel.setText("取消");
        }
    }

    /**
     * Runs the subclass hook first, then closes the dialog.
     */
    private void onLogoClick(View view) {
        onLogoClicked();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onCancelClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onLegalClick(View view) {
        onLegalClicked();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void applyTheme(ViewGroup dlgContent) {
        boolean isDarkMode = isDarkMode();
        try {
            // Relies on fixed child positions in the dialog layout: a root LinearLayout holding
            // the logo, two FrameLayouts each with text then arrow, and the statement text. Any
            // mismatch throws, the error is logged, and the dialog may be left partly themed.
            LinearLayout legalRoot = (LinearLayout) dlgContent.getChildAt(0);
            ImageView legalLogo = (ImageView) legalRoot.getChildAt(0);
            ViewGroup petalMapsRoot = (FrameLayout) legalRoot.getChildAt(1);
            ViewGroup legalMarkRoot = (FrameLayout) legalRoot.getChildAt(2);
            TextView statementView = (TextView) legalRoot.getChildAt(3);
            TextView petalMapsText = (TextView) petalMapsRoot.getChildAt(0);
            TextView legalMarkText = (TextView) legalMarkRoot.getChildAt(0);
            ImageView petalMapsArrow = (ImageView) petalMapsRoot.getChildAt(1);
            ImageView legalMarkArrow = (ImageView) legalMarkRoot.getChildAt(1);
            legalRoot.setBackgroundResource(isDarkMode
                    ? R.drawable.shape_copyright_dialog_dark : R.drawable.shape_copyright_dialog_light);
            petalMapsText.setTextColor(isDarkMode ? ColorConsts.TEXT_COLOR_DARK : ColorConsts.TEXT_COLOR_LIGHT);
            legalMarkText.setTextColor(isDarkMode ? ColorConsts.TEXT_COLOR_DARK : ColorConsts.TEXT_COLOR_LIGHT);
            statementView.setTextColor(isDarkMode
                    ? ColorConsts.STATEMENT_COLOR_DARK : ColorConsts.STATEMENT_COLOR_LIGHT);
            legalLogo.setImageResource(isDarkMode
                    ? R.drawable.hw_icon_logo_dark_noborder : R.drawable.hw_icon_logo_light_noborder);
            petalMapsArrow.setImageResource(isDarkMode
                    ? R.drawable.icon_next_dark : R.drawable.icon_next_light);
            legalMarkArrow.setImageResource(isDarkMode
                    ? R.drawable.icon_next_dark : R.drawable.icon_next_light);
        } catch (Throwable e) {
            LogM.e("BaseCopyrightDelegate", "Error updating legal layout.");
        }
    }

}
