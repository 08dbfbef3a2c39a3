package com.huawei.agconnect.auth.internal;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

/**
 * Bridges the core AuthProvider service to the AGConnectAuth of the same instance; it holds no
 * state of its own, so every call reads the current user anew.
 */
public class AuthProviderImpl implements AuthProvider {

    private final AGConnectInstance agConnectInstance;

    public AuthProviderImpl(Context context, AGConnectInstance instance) {
        agConnectInstance = instance;
    }

    /**
     * Registers a listener to listen for token status changes.
     *
     * @param listener listener object
     */
    @Override
    public void addTokenListener(OnTokenListener listener) {
        AGConnectAuth.getInstance(agConnectInstance).addTokenListener(listener);
    }

    /**
     * Obtains a token snapshot result.
     *
     * @return Task of TokenResult representing the current token
     */
    @Override
    public Task<Token> getTokens() {
        return getTokens(false);
    }

    /**
     * Returns a user Id.
     *
     * @return String representing the uid for current Account
     */
    @Override
    public String getUid() {
        AGConnectAuth authInstance = AGConnectAuth.getInstance(agConnectInstance);
        // Returns null when no user is signed in, not an empty string.
        if (authInstance.getCurrentUser() != null)
            return authInstance.getCurrentUser().getUid();
        else
            return null;
    }

    /**
     * Removes a token listener.
     *
     * @param listener listener object
     */
    @Override
    public void removeTokenListener(OnTokenListener listener) {
        AGConnectAuth.getInstance(agConnectInstance).removeTokenListener(listener);
    }


    /**
     * Obtains a token snapshot result.
     *
     * @param forceRefresh whether to force a token refresh.
     * @return Task of TokenResult representing the current token
     */
    @Override
    public Task<Token> getTokens(boolean forceRefresh) {
        final TaskCompletionSource<Token> source = new TaskCompletionSource<>();
        final AGConnectAuth authInstance = AGConnectAuth.getInstance(agConnectInstance);

        // With no signed-in user the task succeeds with a null Token rather than failing, so
        // callers must check the result for null.
        if (authInstance.getCurrentUser() == null) {
            source.setResult(null);
        } else {
            authInstance
                    .getCurrentUser()
                    .getToken(forceRefresh)
                    .addOnCompleteListener(
                            TaskExecutors.immediate(),
                            new OnCompleteListener<TokenResult>() {
                                @Override
                                public void onComplete(Task<TokenResult> task) {
                                    if (task.isSuccessful()) {
                                        TokenResult result = task.getResult();
                                        // Only the expire period and token string are carried
                                        // over; issuedAt and notBefore are always 0 on tokens
                                        // built here.
                                        TokenImpl tokenImpl = new TokenImpl(result.getExpirePeriod(),
                                                0,
                                                0,
                                                result.getToken());
                                        source.setResult(tokenImpl);
                                    } else {
                                        source.setException(task.getException());
                                    }
                                }
                            });
        }
        return source.getTask();
    }
}
