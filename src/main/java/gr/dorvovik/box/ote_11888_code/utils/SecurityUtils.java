/*
 * Reports device and app facts as strings: the Android release, the app's version name and code,
 * the model name stripped to letters and digits, and a root check through RootBeer. Lookups that
 * throw yield an empty string, or false for the root check.
 */
package gr.dorvovik.box.ote_11888_code.utils;

import android.os.Build;

import com.scottyab.rootbeer.RootBeer;

import gr.dorvovik.box.DSQApplication;

public class SecurityUtils {

    public static String GetAndroidVersion() {
        return Build.VERSION.RELEASE;
    }



    public static String getVersionNumber() {
        try {
            return String.valueOf(DSQApplication.getContext().getPackageManager().getPackageInfo(DSQApplication.getContext().getPackageName(), 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBuildVersion() {
        try {
            return String.valueOf(DSQApplication.getContext().getPackageManager().getPackageInfo(DSQApplication.getContext().getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        String deviceModel = "";
        try {
            // Drops every non-alphanumeric character, so "AB-12 x" becomes "AB12x"; on failure the
            // empty default is returned.
            deviceModel = Build.MODEL.replaceAll("[^A-Za-z0-9]","");
        } catch (Exception ignored) {
        }
        return deviceModel;
    }




    private static boolean isDeviceRooted() {
        try {
            RootBeer rootBeer = new RootBeer(DSQApplication.getContext());
            return rootBeer.isRooted();
        } catch (Exception e) {
            // An exception during the check counts as not rooted.
            return false;
        }
    }

    public static String isDeviceRootedString() {
        if (isDeviceRooted()) {
            return "true";
        } else {
            return "false";
        }
    }


}
