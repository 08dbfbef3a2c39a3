/*
 * Lazily created singleton that writes and removes the stored current user in encrypted
 * preferences. The key is CurrentUser_ followed by an instance identifier. saveUser stores
 * whatever TokenManager.currentUser holds at the time of the call, so callers must assign that
 * field first.
 */
package com.huawei.agconnect.auth.internal.session;

import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class UserPersistence {
    private static UserPersistence INSTANCE;
    private SharedPrefUtil preferences = SharedPrefUtil.getInstance();

    private UserPersistence() {
    }

    /**
     * Creation runs under the class lock, so threads racing on the first call all get the same
     * instance.
     */
    public static synchronized UserPersistence getInstance() {
        UserPersistence userPersistence;
        synchronized (UserPersistence.class) {
            if (INSTANCE == null) {
                INSTANCE = new UserPersistence();
            }
            userPersistence = INSTANCE;
        }
        return userPersistence;
    }

    public void removeUser(String identifier) {
        // Only the entry for this identifier is removed; entries for other instances are kept.
        this.preferences.remove("com.huawei.agconnect.auth", "CurrentUser_" + identifier);
    }

    public void saveUser(TokenManager tokenManager, String identifier) {
        // A null manager or identifier skips the write silently, and nothing signals that it was
        // skipped.
        if (tokenManager != null && identifier != null) {
            this.preferences.put("com.huawei.agconnect.auth", "CurrentUser_" + identifier, AGConnectDefaultUser.class, tokenManager.currentUser, AgcCrypto.class);
        }
    }
}
