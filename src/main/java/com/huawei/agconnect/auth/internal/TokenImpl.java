/*
 * One value object serves as a token result, a core token and a token snapshot, so a single
 * instance can answer any of those interfaces. getToken and getTokenString return the same string.
 * AuthProviderImpl builds it from a token result's expire period, with zero for the issued-at and
 * not-before times.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public class TokenImpl implements TokenResult, Token, TokenSnapshot {
    private long expirePeriod;
    private long issuedAt;
    private long notBefore;
    private String tokenString;
    private TokenSnapshot.State state;

    public TokenImpl(long expirePeriod, long issuedAt, long notBefore, String tokenString) {
        this.expirePeriod = expirePeriod;
        this.issuedAt = issuedAt;
        this.notBefore = notBefore;
        this.tokenString = tokenString;
    }

    /**
     * Snapshot form: sets the period and both times to zero and records the state, which the other
     * constructor leaves null.
     */
    public TokenImpl(
            TokenSnapshot.State state, String token) {
        this(0, 0, 0, token);
        this.state = state;
    }

    /**
     * Returns expirePeriod, the same value as getExpirePeriod.
     */
    @Override
    public long getExpiration() {
        return expirePeriod;
    }

    @Override
    public long getExpirePeriod() {
        return expirePeriod;
    }

    @Override
    public long getIssuedAt() {
        return issuedAt;
    }

    @Override
    public long getNotBefore() {
        return notBefore;
    }

    @Override
    public TokenSnapshot.State getState() {
        return state;
    }

    @Override
    public String getToken() {
        return tokenString;
    }

    @Override
    public String getTokenString() {
        return tokenString;
    }
}
