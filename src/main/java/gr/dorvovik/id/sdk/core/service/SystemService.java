/*
 * Persists session data in one SharedPreferences: installation id, session id, session info, the
 * without-user-flow flag and the YoloToken. Objects are stored as JSON strings through Gson, and
 * the token uses the same date pattern on save and read so its dates round-trip. Each delete
 * writes an empty string instead of removing the key, and getInstallationId, getSessionInfo and
 * getYoloToken treat an empty value as absent and return null. Every write uses apply, which
 * updates the in-memory values at once and saves to disk in the background.
 */
package gr.dorvovik.id.sdk.core.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gr.dorvovik.id.sdk.core.models.SessionInfo;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.util.StringUtils;

public class SystemService {
    private static final String SESSION_INFO_KEY = "SESSION_INFO_KEY";
    private static final String WITHOUT_USER_FLOW = "WITHOUT_USER_FLOW";
    private static final String JSESSIONID_KEY = "JSESSIONID_KEY";
    private static final String INSTALLATION_ID = "INSTALLATION_ID";
    private static final String YOLO_TOKEN_KEY = "YOLO_TOKEN_KEY";
    private SharedPreferences mSharedPreferences;


    public SystemService(SharedPreferences mSharedPreferences) {

        this.mSharedPreferences = mSharedPreferences;
    }

    public void deleteInstallationId() {
        mSharedPreferences.edit().putString(INSTALLATION_ID, "").apply();
    }

    public void deleteJSessionId() {
        mSharedPreferences.edit().putString(JSESSIONID_KEY, "").apply();
    }

    public void deleteSessionInfo() {
        mSharedPreferences.edit().putString(SESSION_INFO_KEY, "").apply();
    }

    public void deleteYoloToken() {
        mSharedPreferences.edit().putString(YOLO_TOKEN_KEY, "").apply();
    }

    /**
     * Null for both a missing key and an emptied one, which SSEService relies on to refuse
     * connecting.
     */
    public String getInstallationId() {
        final String installationId = mSharedPreferences.getString(INSTALLATION_ID, null);
        if (StringUtils.isEmpty(installationId)) {
            return null;
        }
        return installationId;
    }

    /**
     * False until isWithoutUserFlow has stored a value.
     */
    public boolean getIsWithoutUserFlow() {
        return mSharedPreferences.getBoolean(WITHOUT_USER_FLOW, false);

    }
    public String getJSessionId() {
        return mSharedPreferences.getString(JSESSIONID_KEY, null);
    }

    public SessionInfo getSessionInfo() {
        final String sessionInfoAsString = mSharedPreferences.getString(SESSION_INFO_KEY, null);
        if (StringUtils.isEmpty(sessionInfoAsString)) {
            return null;
        }
        return new Gson().fromJson(sessionInfoAsString, SessionInfo.class);
    }

    public YoloToken getYoloToken() {
        YoloToken yoloToken = null;
        String yoloTokenJson = mSharedPreferences.getString(YOLO_TOKEN_KEY, null);
        if (StringUtils.isEmpty(yoloTokenJson)) {
            return null;
        }
        // Must use the same pattern as saveYoloToken, otherwise stored dates fail to parse.
        yoloToken = new GsonBuilder()
                .setDateFormat("MMM dd, yyyy HH:mm:ss")
                .create()
                .fromJson(yoloTokenJson, YoloToken.class);
        return yoloToken;
    }



    public void isWithoutUserFlow(boolean isWUF) {
        mSharedPreferences.edit().putBoolean(WITHOUT_USER_FLOW, isWUF).apply();
    }
    public boolean needLogin() {
        // True when no token is stored or the stored token's own value is empty; the token is read
        // and parsed twice.
        return getYoloToken() == null || StringUtils.isEmpty(getYoloToken().getYoloToken());
    }
    public void saveInstallationId(final String installationId) {
        mSharedPreferences.edit().putString(INSTALLATION_ID, installationId).apply();
    }
    public void saveJSessionId(String jSessionId) {
        mSharedPreferences.edit().putString(JSESSIONID_KEY, jSessionId).apply();
    }
    public void saveSessionInfo(SessionInfo sessionInfo) {
        final String sessionInfoAsString = new Gson().toJson(sessionInfo);
        mSharedPreferences.edit().putString(SESSION_INFO_KEY, sessionInfoAsString).apply();
    }


    /**
     * Only updates an existing token; with none stored, the ticket is not saved anywhere.
     */
    public void saveTicket(String ticket) {

        YoloToken oldYoloToken = getYoloToken();
        if (oldYoloToken != null) {
            oldYoloToken.setTicket(ticket);
            saveYoloToken(oldYoloToken);
        }

    }
    public void saveYoloToken(YoloToken yoloToken) {

        final String yoloTokenJson = new GsonBuilder()
                .setDateFormat("MMM dd, yyyy HH:mm:ss")
                .create()
                .toJson(yoloToken);
        mSharedPreferences.edit().putString(YOLO_TOKEN_KEY, yoloTokenJson).apply();
    }
}
