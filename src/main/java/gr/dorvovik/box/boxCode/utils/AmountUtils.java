/*
 * Formats money and points with a dot as the thousands separator and, for prices, a comma as the
 * decimal separator, and reads screen metrics through the application context. Integer prices
 * count hundredths and pass through the double overload of toPrice, which gets its formatter from
 * priceFormatter. countIntAnimation sends each animated integer through that same path.
 */
package gr.dorvovik.box.boxCode.utils;

import android.animation.ValueAnimator;
import android.util.DisplayMetrics;
import android.widget.TextView;

import gr.dorvovik.box.DSQApplication;
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import timber.log.Timber;

public class AmountUtils {

    public static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = DSQApplication.getContext().getResources().getDisplayMetrics();
        // Scales by the density bucket over the 160 dpi baseline and truncates toward zero, e.g.
        // 16 dp at 480 dpi gives 16 * 3 = 48 px.
        return (int) (dp * (metrics.densityDpi / 160.0f));
    }

    public static void countIntAnimation(TextView textView, int value1, int value2, int duration) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(value1, value2);
        // Each frame's value is read as hundredths, so animating from 0 to 1234 ends showing
        // "12,34", a space and the currency symbol.
        valueAnimator.addUpdateListener(animator -> textView.setText(toPrice((int) animator.getAnimatedValue(), 2, 2, true, true)));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public static float getScreenHeightDp() {
        DisplayMetrics displayMetrics = DSQApplication.getContext().getResources().getDisplayMetrics();
        // Dividing raw pixels by the density scale gives dp, e.g. 2400 px at density 3.0 is 800
        // dp.
        return displayMetrics.heightPixels / displayMetrics.density;
    }

    public static float getScreenWidthDp() {
        DisplayMetrics displayMetrics = DSQApplication.getContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels / displayMetrics.density;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        try {
            // Looks up the platform's own status bar dimension; a missing resource gives id 0 and
            // leaves the result at 0, and a failed lookup is only logged and also returns 0.
            int resourceId = DSQApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = DSQApplication.getContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            Timber.d(e);
        }
        return result;
    }

    public static String getUserPoints(int points) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        // Only the grouping separator is replaced, so 1234567 becomes "1.234.567".
        symbols.setGroupingSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        return df.format(points);
    }

    public static DecimalFormat priceFormatter(final int minFractionDigits, final int maxFractionDigits) {

        // Starts from the default locale's number format, then forces comma decimals and dot
        // grouping so output looks the same on every device locale.
        final DecimalFormat pf = (DecimalFormat) DecimalFormat.getNumberInstance();

        pf.setMaximumFractionDigits(maxFractionDigits);
        pf.setMinimumFractionDigits(minFractionDigits);

        final DecimalFormatSymbols dfs = pf.getDecimalFormatSymbols();
        dfs.setDecimalSeparator(',');
        dfs.setGroupingSeparator('.');

        pf.setDecimalFormatSymbols(dfs);

        return pf;
    }

    public static String toPrice(final int price, final int minFractionDigits, final int maxFractionDigits, final boolean appendCurrencySymbol, final boolean withWhitespace) {
        // The int counts hundredths: 1999 becomes 19.99 before formatting.
        return toPrice((double) price / 100D, minFractionDigits, maxFractionDigits, appendCurrencySymbol, withWhitespace);
    }

    public static String toPrice(final double price, final int minFractionDigits, final int maxFractionDigits, final boolean appendCurrencySymbol, final boolean withWhitespace) {
        String payConPrice;
        final NumberFormat pf = priceFormatter(minFractionDigits, maxFractionDigits);

        // Negative amounts are shown as zero, e.g. -5.0 with two fraction digits formats as
        // "0,00"; 1234.5 formats as "1.234,50".
        if (price >= 0) payConPrice = pf.format(price);
        else payConPrice = pf.format(0);

        if (StringUtils.isNullOrEmpty(payConPrice)) return "";
        else {
            // The symbol always follows the number; withWhitespace only decides whether one space
            // separates them.
            if (appendCurrencySymbol) {
                if (withWhitespace) return payConPrice + " " + KmmLocalizationManager.INSTANCE.getCurrencySymbol();
                else return payConPrice + KmmLocalizationManager.INSTANCE.getCurrencySymbol();
            } else return payConPrice;
        }
    }

}
