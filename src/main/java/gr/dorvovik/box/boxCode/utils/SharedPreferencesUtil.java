/*
 * Stores app settings and session data in two Android key-value stores: a SecurePreferences store
 * for tokens, user info, phone and card values, and a private SharedPreferences file named by kDir
 * for flags, counters and other settings. The public constants are the key names. The typed save
 * and load overloads map String, boolean, int and long onto the matching put and get calls, and
 * each call opens its store again from DSQApplication's context. Writes use commit. Failures are
 * caught and logged rather than thrown, and loads fall back to a default. deleteUserData resets a
 * fixed set of session keys in both stores.
 */
package gr.dorvovik.box.boxCode.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

import gr.dorvovik.box.DSQApplication;

import timber.log.Timber;

public class SharedPreferencesUtil {

	/**
	 * Key names shared by the save and load methods. A key must be read with the same type it was
	 * written with, because the typed getters throw ClassCastException on a mismatch, which the
	 * load methods catch and turn into their default.
	 */
	public static final String kBoxToken = "kBoxToken";
	public static final String kDorvovikIdToken = "kDorvovikIdToken";
	public static final String kDorvovikIdUserInfo = "kDorvovikIdUserInfo";
	public static final String kContactPhone = "kContactPhone";
	public static final String kOnboardingWhatsNewDisplayed = "kOnboardingWhatsNewDisplayed";
	public static final String kSelectedMsisdnForMBReward = "kSelectedMsisdnForMBReward";
	public static final String kSelectedCardPan = "kSelectedCardPan";
	public static final String termsOfUseAccepted = "termsOfUseAccepted";
    public static final String kSkipUserConsent = "kSkipUserConsent";
    public static final String privacyNoticeAccepted = "privacyNoticeAccepted";
    public static final String informativeModalDisplayed = "informative_modal_displayed_";
    public static final String hasSeenMainViewTutorial = "hasSeenMainViewTutorial";
    public static final String hasSeenHistoryTutorial = "hasSeenHistoryTutorial";
    public static final String hasSeenContestsTutorial = "hasSeenContestsTutorial";
	public static final String hasSeenRewardsTutorial = "hasSeenRewardsTutorial";
	public static final String hasSeenSearchTutorial = "hasSeenSearchTutorial";
	public static final String hasSeenWhatsNewModal = "hasSeenWhatsNewModal";
	public static final String analyticsResetPerformed = "analyticsResetPerformed_3_15_6";
	public static final String configurationResponse = "configurationResponse";
	/**
	 * The stored key text is "kGuestUserFor", not the constant's name, so that is the key that
	 * appears in the preference file.
	 */
	public static final String kContinueAsGuestFor = "kGuestUserFor";
	public static final String lastUsedAddress = "lastUsedAddress";
	public static final String kSelectedAddressId = "kSelectedAddressId";
	public static final String kSelectedPaymentMethod = "kSelectedPaymentMethod";
	public static final String kUserVersionForForceUpdate = "kUserVersionForForceUpdate";
	public static final String dbKey = "dbKey";
	public static final String hasSeenBaf = "hasSeenBaf";
	public static final String hasSeenBafInOrderAcceptance = "hasSeenBafInOrderAcceptance";
    public static final String couponTutorialCount = "couponTutorialCount";


	public static final String isFirstTimeOrder = "isFirstTimeOrder";
	public static final String userDefaultsPromoKeyName = "promo_displayed_";
	public static final String mainViewBottomSheetDates = "boxHourBottomSheetDate";

	/*
	 * Replaces a null or empty preference key with an empty string.
	 */
	private static String checkFilename(String name){
		if (StringUtils.isNullOrEmpty(name)) 
			return "";
		else
			return name;
		
	}
	

	/**
	 * File name of the private SharedPreferences store that every plain save, load and remove
	 * method opens. Changing it would leave previously written values in the old file.
	 */
	public static final String kDir = "gr.box.userPreferences.";

	
	

	/**
	 * Writes a string into the SecurePreferences store. commit writes before returning, and any
	 * exception is reported through LogNonFatalIssue and Timber instead of reaching the caller.
	 */
	public static void saveSecure(String value, String kKeyName){
		try {
			// check string for nil value
			kKeyName = checkFilename(kKeyName);
			SharedPreferences.Editor secEditor = getSecureEditor(kDir);

            secEditor.putString(kKeyName, value);
			secEditor.commit();
		} catch (Exception e) {
			DSQApplication.LogNonFatalIssue("Save Secure Failed: ", e);
			Timber.e(e);
		}
	}
	
	
	/**
	 * Returns "" both when the key is absent and when opening or reading the secure store fails.
	 * Callers cannot tell these cases apart.
	 */
	public static String loadSecure(String kKeyName){
		String value = "";
		SharedPreferences secPrefs = null;
		
		try {
		    secPrefs = new SecurePreferences(DSQApplication.getContext());
		    value = secPrefs.getString(kKeyName, "");
		} catch (Exception e) {
            DSQApplication.LogNonFatalIssue("Load Secure Failed: ", e);
        }
		
		return value;
	}
	
	
	/**
	 * Plain-store string write. Passing a null value to putString removes the key, which
	 * deleteUserData relies on.
	 */
	public static void saveSharedPreference(String value, String kKeyName){
		
		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences.Editor secEditor = getSharedEditor(kDir);
			secEditor.putString(kKeyName, value);
			secEditor.commit();
		} catch (Exception e) {
			Timber.e(e);
		}
	}
	
	
	/**
	 * Returns "" for an absent key, a key holding another type, or any failure. Exceptions here
	 * are discarded without logging.
	 */
	public static String loadSharedPreference(String kKeyName){
		String value = "";

		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences secPrefs = null;
			secPrefs = DSQApplication.getContext().getSharedPreferences(kDir, Context.MODE_PRIVATE);
			value = secPrefs.getString(kKeyName, ""); 
		} catch (Exception e) {}
		
		return value;
	}

	
	public static void removeSharedPreference(String kKeyName){
		
		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences.Editor secEditor = getSharedEditor(kDir);
			secEditor.remove(kKeyName);
			secEditor.commit();
		} catch (Exception e) {
			Timber.e(e);
		}
	}
	
	
	/**
	 * Overloads are picked by the literal: false selects the boolean save, 0 the int save, and
	 * null or "" the String save. Null removes the key, while "" stores an empty string. Both then
	 * load as "". Secure values are overwritten with "" rather than removed. Keys not listed here,
	 * such as launchCounter and the hasSeen...Tutorial flags, keep their values.
	 */
	public static void deleteUserData(){

		saveSecure("", kBoxToken);
		saveSecure("", kDorvovikIdToken);
		saveSecure("", kDorvovikIdUserInfo);
		saveSecure("", kContactPhone);
		saveSecure("", kSelectedMsisdnForMBReward);
		saveSecure("", kSelectedCardPan);
		saveSharedPreference(false, kOnboardingWhatsNewDisplayed);
		saveSharedPreference(false, termsOfUseAccepted);
		saveSharedPreference(false, kSkipUserConsent);
		saveSharedPreference(false, informativeModalDisplayed);
		saveSharedPreference(null, kUserVersionForForceUpdate);
		saveSharedPreference(null, kSelectedAddressId);
		saveSharedPreference("", lastUsedAddress);
		saveSharedPreference(null, kSelectedPaymentMethod);
		saveSharedPreference(null, kContinueAsGuestFor);
		saveSharedPreference(0, couponTutorialCount);
		saveSharedPreference(false, isFirstTimeOrder);
		saveSharedPreference("", mainViewBottomSheetDates);
		saveSharedPreference(false, SharedPreferencesUtil.hasSeenNewUserReward);
  	    saveSharedPreference(false, isUserLoggedIn);

	}


	public static final String hasSeenNewUserReward = "hasSeenNewUserReward";
	/**
	 * Reads the int counter with a default of 0 and writes it back plus one. For example, the
	 * first call stores 1 and the third stores 3.
	 */
	public static void increaseLaunchCounter(){
		int i = loadSharedPreference(SharedPreferencesUtil.launchCounter, 0);
		saveSharedPreference(i+1, SharedPreferencesUtil.launchCounter);
	}
	public static final String launchCounter = "launchCounter";

    public static final String isUserLoggedIn = "isUserLoggedIn";
    /**
     * Stores the flag as a boolean, so wasUserLoggedIn must read it through the boolean overload.
     */
    public static void setUserLoggedIn(boolean userLoggedIn){
        saveSharedPreference(userLoggedIn,isUserLoggedIn);
    }
    /**
     * Returns false when the flag was never written or deleteUserData reset it.
     */
    public static boolean wasUserLoggedIn(){
        return loadSharedPreference(isUserLoggedIn,false);
    }

	/**
	 * Opens a new SecurePreferences instance on the application context for each write.
	 */
	private static SharedPreferences.Editor getSecureEditor(String filename){
		return new SecurePreferences(DSQApplication.getContext()).edit();
	}

	/**
	 * Uses MODE_PRIVATE, so the file is readable only by this app.
	 */
	private static SharedPreferences.Editor getSharedEditor(String filename){
		return DSQApplication.getContext().getSharedPreferences(filename, Context.MODE_PRIVATE).edit();
	}

	/**
	 * Returns defaultValue when the key is absent or holds a non-boolean. Errors are logged to
	 * Timber.
	 */
	public static boolean loadSharedPreference(String kKeyName, boolean defaultValue) {
		boolean value = defaultValue;

		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences secPrefs = null;
			secPrefs = DSQApplication.getContext().getSharedPreferences(kDir, Context.MODE_PRIVATE);
			value = secPrefs.getBoolean(kKeyName, defaultValue);
		} catch (Exception e) {
			Timber.e(e);
		}

		return value;
	}

	/**
	 * Boolean write chosen for true and false arguments, as used by deleteUserData and
	 * setUserLoggedIn.
	 */
	public static void saveSharedPreference(boolean value, String kKeyName){

		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences.Editor secEditor = getSharedEditor(kDir);
			secEditor.putBoolean(kKeyName, value);
			secEditor.commit();
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	/**
	 * Used by increaseLaunchCounter. A value stored as long or String under the key makes getInt
	 * throw, and the default is returned.
	 */
	public static int loadSharedPreference(String kKeyName, int defaultValue) {
		int value = defaultValue;

		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences secPrefs = null;
			secPrefs = DSQApplication.getContext().getSharedPreferences(kDir, Context.MODE_PRIVATE);
			value = secPrefs.getInt(kKeyName, defaultValue);
		} catch (Exception e) {
			Timber.e(e);
		}

		return value;
	}

	/**
	 * Int write. A literal such as 0 resolves here rather than to the long overload.
	 */
	public static void saveSharedPreference(int value, String kKeyName){

		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences.Editor secEditor = getSharedEditor(kDir);
			secEditor.putInt(kKeyName, value);
			secEditor.commit();
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	/**
	 * Long read. Values written through the int overload are stored as int and fail this getter,
	 * which yields defaultValue.
	 */
	public static long loadSharedPreference(String kKeyName, long defaultValue) {
		long value = defaultValue;

		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences secPrefs = null;
			secPrefs = DSQApplication.getContext().getSharedPreferences(kDir, Context.MODE_PRIVATE);
			value = secPrefs.getLong(kKeyName, defaultValue);
		} catch (Exception e) {
			Timber.e(e);
		}

		return value;
	}

	/**
	 * Long write. Callers must pass a long, for example 5L, because an int argument selects the
	 * int overload instead.
	 */
	public static void saveSharedPreference(long value, String kKeyName){

		try {
			kKeyName = checkFilename(kKeyName);
			SharedPreferences.Editor secEditor = getSharedEditor(kDir);
			secEditor.putLong(kKeyName, value);
			secEditor.commit();
		} catch (Exception e) {
			Timber.e(e);
		}
	}

}
