/*
 * Lazily created process-wide holder of mutable login fields and flags. Only getInstance is
 * synchronized; the getters and setters are not, so a value written on one thread has no
 * guaranteed visibility on another. Every field starts null or false until it is set.
 */
package gr.dorvovik.id.sdk.core.flow;

import android.content.Context;

/**
 * Process-wide login state of the SDK: the installation id, the channel and the authorization
 * header of the last validation, and the flags of the login screens and the SSE connection.
 */
public class LoginSingleton {

    private static LoginSingleton instance;

    private String installationId;
    private String channel;
    private String authToken;
    private String packageName;
    /**
     * These flags stay set until a caller resets them; nothing in this class clears them.
     */
    private boolean shouldClose;
    private boolean comesFromLogout;
    private boolean sseConnected;
    private boolean shouldReconnect;

    private LoginSingleton() {
    }

    /**
     * Synchronized so two first calls cannot create two instances; every later call returns the
     * same object.
     */
    public static synchronized LoginSingleton getInstance() {
        if (instance == null) {
            instance = new LoginSingleton();
        }
        return instance;
    }

    /** Keeps the host application's package name, sent along with requests. */
    public void setBaseRequestData(Context context) {
        // A null context leaves any earlier package name in place rather than clearing it.
        if (context != null) {
            packageName = context.getPackageName();
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public boolean shouldClose() {
        return shouldClose;
    }

    public void setShouldClose(boolean shouldClose) {
        this.shouldClose = shouldClose;
    }

    public boolean comesFromLogout() {
        return comesFromLogout;
    }

    public void setComesFromLogout(boolean comesFromLogout) {
        this.comesFromLogout = comesFromLogout;
    }

    public boolean isSseConnected() {
        return sseConnected;
    }

    public void setSseConnected(boolean sseConnected) {
        this.sseConnected = sseConnected;
    }

    public boolean shouldReconnect() {
        return shouldReconnect;
    }

    public void setShouldReconnect(boolean shouldReconnect) {
        this.shouldReconnect = shouldReconnect;
    }
}
