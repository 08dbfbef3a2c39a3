/*
 * Base of every response type here: it binds the ret key, and isSuccess reduces the status to a
 * boolean.
 */
package com.huawei.agconnect.auth.internal.response;

import com.huawei.agconnect.auth.internal.server.entity.Ret;
import com.huawei.agconnect.https.annotation.Result;

public abstract class BaseResponse {
    @Result("ret")
    private Ret ret;

    public Ret getRet() {
        return this.ret;
    }

    /**
     * Success needs a present ret whose code is exactly 0, so a body without ret counts as a
     * failure.
     */
    public boolean isSuccess() {
        return this.ret != null && this.ret.getCode() == 0;
    }
}
