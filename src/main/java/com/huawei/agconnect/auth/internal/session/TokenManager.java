/*
 * Holds the signed-in user for one AGConnectInstance and keeps it in encrypted preferences under
 * CurrentUser_ plus the instance identifier. The constructor restores that entry. For the default
 * instance only, it also moves a user stored under the plain CurrentUser key onto the suffixed
 * key. setCurrentUser writes or removes the stored copy through UserPersistence. updateCurrentUser
 * does the same and then reports the user's token string to TokenListenerRegistry.
 */
package com.huawei.agconnect.auth.internal.session;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.agconnect.datastore.annotation.SharedPreference;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class TokenManager {
    private final AGConnectInstance instance;
    private final String identifier;
    @SharedPreference(crypto = AgcCrypto.class, fileName = "com.huawei.agconnect.auth", isDynamic = true, key = "CurrentUser")
    AGConnectDefaultUser currentUser;

    public TokenManager(AGConnectInstance agConnectInstance) {
        this.instance = agConnectInstance;
        this.identifier = agConnectInstance.getOptions().getIdentifier();
        // A missing entry yields null, which leaves this manager with no current user.
        this.currentUser = (AGConnectDefaultUser) SharedPrefUtil.getInstance().get("com.huawei.agconnect.auth", "CurrentUser_" + this.identifier, AGConnectDefaultUser.class, null, AgcCrypto.class);
        if (this.currentUser != null) {
            // A restored user is linked back to the instance that owns this manager.
            this.currentUser.setAGConnectInstance(agConnectInstance);
        }
        // The default instance takes over a user stored under the key without identifier.
        if (agConnectInstance == AGConnectInstance.getInstance("DEFAULT_INSTANCE") && this.currentUser == null) {
            AGConnectDefaultUser storedUser = (AGConnectDefaultUser) SharedPrefUtil.getInstance().get("com.huawei.agconnect.auth", "CurrentUser", AGConnectDefaultUser.class, null, AgcCrypto.class);
            if (storedUser != null) {
                // The user is saved under the suffixed key before the plain key is removed, so a
                // stop between the two steps leaves a copy rather than none.
                setCurrentUser(storedUser);
                SharedPrefUtil.getInstance().remove("com.huawei.agconnect.auth", "CurrentUser");
            }
        }
    }

    public AGConnectDefaultUser getCurrentUser() {
        return this.currentUser;
    }

    public void setCurrentUser(AGConnectDefaultUser user) {
        // The field must be set before saving, because UserPersistence.saveUser reads
        // tokenManager.currentUser rather than the argument.
        this.currentUser = user;
        if (user == null) {
            // Clearing the user removes the stored entry instead of writing null to it.
            UserPersistence.getInstance().removeUser(this.identifier);
            return;
        }
        UserPersistence.getInstance().saveUser(this, this.identifier);
        user.setAGConnectInstance(this.instance);
    }

    public void updateCurrentUser(AGConnectDefaultUser user, TokenSnapshot.State state) {
        setCurrentUser(user);
        // A null user reports a null token; the registry posts that only when the last value
        // reported was not null.
        String token = user != null ? user.getTokenString() : null;
        TokenListenerRegistry.getInstance().notifyChanged(state, token);
    }
}
