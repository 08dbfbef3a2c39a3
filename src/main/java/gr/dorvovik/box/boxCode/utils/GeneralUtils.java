/*
 * Gathers stateless helpers for views, resources, distances and links, most of which reach
 * resources through the application-wide context rather than the caller's. expand and collapse
 * resize a view by rewriting its layout height and alpha on every animation frame, then fix the
 * height when the animation ends. Map styles are read whole from assets through getAssetFile, and
 * openUrl opens links in a custom tab with a plain view intent as fallback.
 */
package gr.dorvovik.box.boxCode.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import gr.dorvovik.box.DSQApplication;
import gr.dorvovik.box.R;
import gr.dorvovik.box.boxCode.activities.BaseActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.joda.time.DateTime;

import timber.log.Timber;

public class GeneralUtils {
    public static void collapse(final View v, long duration) {

        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ValueAnimator mAnimator = ValueAnimator.ofInt(v.getMeasuredHeight(), 0);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(animation -> {
            // Alpha falls from 1 to 0 as the fraction rises, while the height follows the animated
            // value from the measured height down to 0.
            v.setAlpha(1.0f - animation.getAnimatedFraction());
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            Timber.i(String.valueOf(animation.getAnimatedValue()));
            v.setLayoutParams(layoutParams);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Pins the height at exactly 0 after the last frame; the view is left VISIBLE with
                // no height rather than hidden.
                layoutParams.height = 0;
                v.setLayoutParams(layoutParams);
                v.requestLayout();
            }
        });
        mAnimator.start();
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        // Spherical law of cosines: the central angle, turned into degrees, times 60 nautical
        // miles per degree times 1.1515 gives statute miles, and 1.609344 turns those into
        // kilometres.
        double distance = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));

        distance = Math.acos(distance);
        distance = rad2deg(distance);
        distance = distance * 60 * 1.1515;
        distance = distance * 1.609344;
        return distance;
    }

    public static void expand(final View v, long duration) {

        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Height is zeroed before the view becomes visible so it doesn't appear at full size
        // before the first frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        ValueAnimator mAnimator = ValueAnimator.ofInt(v.getMeasuredHeight(), targetHeight);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(animation -> {
            v.setAlpha(animation.getAnimatedFraction());
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // Height comes from the fraction, not the animated value, so it grows from 0 to the
            // measured target, e.g. a 200 px target at fraction 0.25 is 50 px.
            layoutParams.height = (int) (targetHeight * animation.getAnimatedFraction());
            v.setLayoutParams(layoutParams);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Going back to WRAP_CONTENT lets the view resize later if its content changes,
                // instead of staying at the measured height.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
        mAnimator.start();

    }

    public static String getAssetFile(final Context context, final String fileName) {
        try {
            String line;
            StringBuilder text = new StringBuilder();
            InputStream is = context.getAssets().open(fileName);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while ((line = in.readLine()) != null) text.append(line);
            in.close();
            return text.toString();
        } catch (Exception e) {
            // Any read failure, including a missing asset, reaches the caller as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }

    public static Bitmap getBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so a drawable that reports no intrinsic
        // size can't be converted.
        Bitmap result = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        // Bounds must match the canvas or the drawable draws at whatever bounds it had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return result;
    }

    public static Locale getGreekLocale() {
        return new Locale("el", "GR");
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static String getMapStylesWithTheming(final Context context, final boolean fromDaas) {
        final String stylePath;

        if (DarkModeUtils.INSTANCE.isAppInDarkMode(context))
            stylePath = "map_styles_dark.json";
        else
            stylePath = "map_styles_light.json";


        // The passed context only decides the theme; the file is read through the application
        // context, e.g. dark mode with fromDaas reads "daas_map_styles_dark.json".
        return getAssetFile(DSQApplication.getContext(), fromDaas ? "daas_" + stylePath : stylePath);
    }

    public static int getProperColor(int colorId) {
        return ContextCompat.getColor(DSQApplication.getContext(), colorId);
    }

    public static Drawable getProperDrawable(int drawableId) {
        return ContextCompat.getDrawable(DSQApplication.getContext(), drawableId);
    }

    public static boolean isGreekLocale() {
        return true;
    }

    public static boolean isOpen() {
        final DateTime now = new DateTime();
        // Joda numbers days from Monday = 1, so 6 is Saturday and 7 is Sunday; the time is taken
        // in the default time zone.
        final int day = now.getDayOfWeek();
        final int hour = now.getHourOfDay();

        // Saturday runs 9:00 until 20:00, Sunday always returns false, and other days run 9:00
        // until 21:00, the end hour excluded.
        if (day == 6) {
            return hour >= 9 && hour < 20;
        } else if (day == 7) {
            return false;
        }
        return hour >= 9 && hour < 21;
    }

    public static void openUrl(WeakReference<BaseActivity> baseActivity, String url) {
        // The activity may already have been collected, leaving nothing to start an intent from.
        if (baseActivity.get() == null) return;
        Activity activity = baseActivity.get();
        try {
            if (StringUtils.isNotNullOrEmpty(url)) {
                if (DSQApplication.apiLevelBiggerOrEqualThan(Build.VERSION_CODES.LOLLIPOP_MR1)) {
                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                    intentBuilder.setToolbarColor(GeneralUtils.getProperColor(R.color.whiteColor));
                    intentBuilder.setSecondaryToolbarColor(GeneralUtils.getProperColor(R.color.black));
                    intentBuilder.addDefaultShareMenuItem();
                    CustomTabsIntent intent = intentBuilder.build();
                    // Sets the referrer to an android-app URI built from this package name, so the
                    // opened page sees the launch as coming from this app.
                    intent.intent.putExtra(Intent.EXTRA_REFERRER,
                            Uri.parse(Intent.URI_ANDROID_APP_SCHEME + "//" + activity.getPackageName()));
                    intent.launchUrl(activity, Uri.parse(url));
                } else {
                    // Below API 22 the URL goes to whatever app handles a plain view intent.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        } catch (Exception e) {
            // Any failure launching the custom tab falls back to a plain view intent; if no app
            // handles the URL, the failure is logged.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ex) {
                Timber.e(ex);
            }
        }
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    public static Drawable setTint(Drawable d, int color) {
        // Mutating gives the drawable its own state, so the filter doesn't tint other drawables
        // loaded from the same resource.
        Drawable wrappedDrawable = d.mutate();
        // SRC_IN keeps the drawable's alpha shape and replaces its colour with the given one.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        if (wrappedDrawable != null) wrappedDrawable.setColorFilter(filter);

        return wrappedDrawable;
    }

    public static void showKeyboard(final EditText editText, final Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // SHOW_IMPLICIT is a non-explicit request, so the system may decline to show the keyboard.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

}
