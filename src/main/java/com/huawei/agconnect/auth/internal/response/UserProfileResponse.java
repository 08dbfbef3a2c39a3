/*
 * Read-only profile result: display name, email, phone and photo URL as strings, two integer
 * flags, and a nested metadata object bound from userMetaData. The nested type implements
 * AGConnectUserExtra, so the metadata can be handed out through that interface without copying it.
 */
package com.huawei.agconnect.auth.internal.response;

import com.huawei.agconnect.auth.AGConnectUserExtra;
import com.huawei.agconnect.https.annotation.Result;

public class UserProfileResponse extends BaseResponse {
    @Result("displayName")
    private String displayName;
    @Result("email")
    private String email;
    /**
     * Kept as the raw int from the body; the getter does not turn it into a boolean, so callers
     * decide which values mean true.
     */
    @Result("emailVerified")
    private int emailVerified;
    @Result("passwordSetted")
    private int passwordSetted;
    @Result("phone")
    private String phone;
    @Result("photoUrl")
    private String photoUrl;
    /**
     * The field name differs from the bound key userMetaData; only the annotation links them.
     */
    @Result("userMetaData")
    private UserMetaData userExtra;

    /**
     * Both fields lack a Result annotation and a setter, and the getters return them unchanged, or
     * null when never assigned.
     */
    public static class UserMetaData implements AGConnectUserExtra {
        String createTime;
        String lastSignInTime;

        @Override
        public String getCreateTime() {
            return this.createTime;
        }

        @Override
        public String getLastSignInTime() {
            return this.lastSignInTime;
        }
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEmail() {
        return this.email;
    }

    public int getEmailVerified() {
        return this.emailVerified;
    }

    public int getPasswordSetted() {
        return this.passwordSetted;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public UserMetaData getUserExtra() {
        return this.userExtra;
    }
}
