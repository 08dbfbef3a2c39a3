package com.huawei.agconnect.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.credential.AbstractCredential;
import com.huawei.agconnect.auth.internal.credential.AbstractTokenCredential;
import com.huawei.agconnect.auth.internal.server.AuthRequestClient;
import com.huawei.agconnect.auth.internal.server.request.AccessTokenRevokeRequest;
import com.huawei.agconnect.auth.internal.server.request.AnonymousSignInRequest;
import com.huawei.agconnect.auth.internal.server.request.CreateUserRequest;
import com.huawei.agconnect.auth.internal.server.request.CredentialSignInRequest;
import com.huawei.agconnect.auth.internal.server.request.ResetPasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;
import com.huawei.agconnect.auth.internal.server.request.TokenRevokeRequest;
import com.huawei.agconnect.auth.internal.server.response.AccessTokenRevokeResponse;
import com.huawei.agconnect.auth.internal.server.response.AnonymousSignInResponse;
import com.huawei.agconnect.auth.internal.server.response.CredentialSignInResponse;
import com.huawei.agconnect.auth.internal.server.response.ResetPasswordResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.TokenRevokeResponse;
import com.huawei.agconnect.auth.internal.store.AutoCollectionConfig;
import com.huawei.agconnect.auth.internal.store.TokenListenerRegistry;
import com.huawei.agconnect.auth.internal.store.TokenManager;
import com.huawei.agconnect.auth.internal.util.LoginModeHelper;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the auth state of one AGConnectInstance: the cached user lives in tokenStore, and every
 * sign-in, sign-out and delete path changes it only through tokenStore.setCurrentUser so token
 * listeners see each transition.
 */
@Singleton
public class AGConnectAuthImpl extends AGConnectAuth {

    private final VerifyCodeManager verifyCodeRequester;

    private final TokenManager tokenStore;

    private final AuthRequestClient requestClient;

    private final AGConnectInstance agConnectInstance;

    /**
     * The context is not kept; all three helpers are bound to the given instance, so two instances
     * never share a cached user or request client.
     */
    public AGConnectAuthImpl(Context context, AGConnectInstance instance) {
        agConnectInstance = instance;
        tokenStore = new TokenManager(instance);
        requestClient = new AuthRequestClient(instance);
        verifyCodeRequester = new VerifyCodeManager(instance);
    }

    // Revokes the tokens of the cached user on the server; the result is not awaited.
    private void revokeRemoteToken() {
        // With no cached user there is nothing to revoke, so no request is sent; the response task
        // is dropped and a failed revoke does not stop the local sign-out that follows.
        if (tokenStore.getCurrentUser() != null) {
            TokenRevokeRequest request = new TokenRevokeRequest();
            request.setBodyAccessToken(tokenStore.getCurrentUser().getAccessTokenValue());
            request.setRefreshToken(tokenStore.getCurrentUser().getRefreshTokenValue());
            requestClient.sendRequest(request, TokenRevokeResponse.class);
        }
    }

    /**
     * Unlike signOut, the cached user is cleared only after the server confirms success, so a
     * failed delete leaves the user signed in locally.
     */
    private Task<Void> deleteRemoteUser() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (tokenStore.getCurrentUser() != null) {
            AccessTokenRevokeRequest request = new AccessTokenRevokeRequest();
            request.setAccessToken(tokenStore.getCurrentUser().getAccessTokenValue());

            requestClient
                    .sendRequest(request, AccessTokenRevokeResponse.class)
                    .addOnSuccessListener(
                            TaskExecutors.immediate(),
                            new OnSuccessListener<AccessTokenRevokeResponse>() {
                                @Override
                                public void onSuccess(AccessTokenRevokeResponse response) {
                                    // Order matters here: the SIGNED_OUT state is set before the task
                                    // completes, so a success listener running on the immediate
                                    // executor already sees no current user.
                                    if (response.isSuccess()) {
                                        tokenStore.setCurrentUser(null, TokenSnapshot.State.SIGNED_OUT);
                                        source.setResult(null);
                                    } else {
                                        AGCAuthException exception = new AGCAuthException(response);
                                        source.setException(exception);
                                    }
                                }
                            })
                    .addOnFailureListener(
                            TaskExecutors.immediate(),
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    source.setException(e);
                                }
                            });
        } else {
            // With no signed-in user the task fails at once with code 2 and no request is sent.
            String msg;
            int code;
            code = 2;
            msg = AGCAuthException.getMsgByCode(code);
            source.setException(new AGCAuthException(msg, code));
        }
        return source.getTask();
    }

    /**
     * Returns the token manager.
     *
     * @return TokenManager
     */
    public TokenManager getTokenStore() {
        return tokenStore;
    }

    /**
     * Adds a listener for the token state.
     *
     * @param listener Listener to be added
     */
    @Override
    public void addTokenListener(OnTokenListener listener) {
        TokenListenerRegistry.getInstance().addListener(listener);
    }

    /**
     * Creates a new user using an email address and a password.
     *
     * @param emailUser You can obtain the email address and Password in the {@link EmailUser}.
     * @return Task of SingInResult which contains an AGConnectUser representing the user created.
     */
    @Override
    public Task<SignInResult> createUser(EmailUser emailUser) {
        // A null emailUser throws synchronously, while a rejected field check fails the returned
        // task; callers must handle both paths.
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }
        // Zero from verifyEmailUser means the fields passed; any other value is used as the error
        // code and its message, and nothing is sent.
        int code = emailUser.verifyEmailUser(false);
        if (code != 0) {
            String msg = AGCAuthException.getMsgByCode(code);
            source.setException(new AGCAuthException(msg, code));
            return source.getTask();
        }
        final String email = emailUser.getEmail();
        CreateUserRequest createUserRequest =
                new CreateUserRequest(
                        agConnectInstance,
                        emailUser.getEmail(),
                        null,
                        emailUser.getPassword(),
                        emailUser.getVerifyCode());
        // Listeners run on the immediate executor, so the cached user is already set on whatever
        // thread delivers the response before the task completes.
        requestClient
                .sendRequest(createUserRequest, SignInResponse.class)
                .addOnSuccessListener(
                        TaskExecutors.immediate(),
                        new OnSuccessListener<SignInResponse>() {
                            @Override
                            public void onSuccess(SignInResponse response) {
                                // A response that arrives but reports failure becomes an
                                // AGCAuthException built from the response, which differs from a
                                // transport failure passed through as is.
                                if (response.isSuccess()) {
                                    AGConnectDefaultUser user =
                                            new AGConnectDefaultUser.UserBuilder()
                                                    .setUserInfo(response.getUserInfo())
                                                    .setEmail(email)
                                                    .setAccessToken(response.getAccessToken())
                                                    .setRefreshToken(response.getRefreshToken())
                                                    .setProviderId(12)
                                                    .setProviders(response.getProviders())
                                                    .build();
                                    tokenStore.setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);
                                    // The result wraps the user read back from the token store
                                    // rather than the builder output, so callers get the instance
                                    // the store now holds.
                                    SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                                    source.setResult(result);
                                } else {
                                    AGCAuthException exception = new AGCAuthException(response);
                                    source.setException(exception);
                                }
                            }
                        })
                .addOnFailureListener(
                        TaskExecutors.immediate(),
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                source.setException(e);
                            }
                        });
        return source.getTask();
    }

    /**
     * Deletes the current account.
     *
     * @return the task of the deletion.
     */
    @Override
    public Task<Void> deleteUser() {
        return deleteRemoteUser();
    }

    /**
     * Returns information about current user. When the user is not logged in, null is returned. This
     * is a cache operation.
     *
     * @return current user
     */
    @Override
    public AGConnectUser getCurrentUser() {
        return tokenStore.getCurrentUser();
    }

    /**
     * Returns the authentication methods currently supported.
     *
     * @return List authentication methods
     */
    @Override
    public List<Integer> getSupportedAuthList() {
        // A component whose AuthApi object cannot be resolved is skipped, so the list holds only
        // providers that could be loaded and may be empty.
        List<String> apiComponents = AGConnectApi.getInstance().getComponents(AuthApi.class);
        List<Integer> supportedAuthList = new ArrayList<>();
        AuthApi api;
        for (String component : apiComponents) {
            api = AGConnectApi.getInstance().getObject(AuthApi.class, component);
            if (api != null) {
                int providerId = api.providerId();
                supportedAuthList.add(providerId);
            }
        }
        return supportedAuthList;
    }

    /**
     * Returns whether to enable the collection of the AAID, which is used to uniquely identify a
     * device.
     *
     * @return True for enabling the collection of the AAID and false for disabling the collection of
     *     the AAID
     */
    @Override
    public boolean isAutoCollectionAAID() {
        return AutoCollectionConfig.getInstance().isEnabled();
    }

    /**
     * Removes the listener for the token state.
     *
     * @param listener Listener to be removed
     */
    @Override
    public void removeTokenListener(OnTokenListener listener) {
        TokenListenerRegistry.getInstance().removeListener(listener);
    }

    /**
     * Requests a verification code for an email address.
     *
     * @param email Email address to which the verification code is sent
     * @param settings VerifyCodeSettings
     * @return the task of the requesting.
     */
    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String email, VerifyCodeSettings settings) {
        return verifyCodeRequester.sendVerifyCode(email, settings);
    }

    /**
     * Sets a new password for an email account using a verification code.
     *
     * @param email is used as a userID
     * @param newPassword is a new password to set
     * @param verificationCode is a verified code which is replied by server
     * @return the task of the resetting.
     */
    @Override
    public Task<Void> resetPassword(String email, String newPassword, String verificationCode) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

        // Each empty check fails the task with its own code and returns before any request;
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(email)) {
            source.setException(new AGCAuthException("email can not be null or empty", 203817223));
            return source.getTask();
        }
        if (TextUtils.isEmpty(newPassword)) {
            source.setException(
                    new AGCAuthException("newPassword can not be null or empty", 203818068));
            return source.getTask();
        }
        if (TextUtils.isEmpty(verificationCode)) {
            source.setException(new AGCAuthException("verify code can not be null or empty", 6));
            return source.getTask();
        }
        // 12 selects the email branch of the reset request, matching the email provider id used in
        // createUser(EmailUser).
        return resetPasswordWithCode(
                email, newPassword, verificationCode, 12);
    }

    /**
     * Sets whether to enable the collection of the AAID, which is used to uniquely identify a
     * device.
     *
     * @param enable True for enabling the collection of the AAID and false for disabling the
     *     collection of the AAID
     */
    @Override
    public void setAutoCollectionAAID(boolean enable) {
        AutoCollectionConfig.getInstance().setEnabled(enable);
    }

    /**
     * Signs in using the specific authentication mode of another app.
     *
     * @param loginMode the specific authentication mode to be used
     * @param activity the login UI activity object
     * @return task of SignInResult which contains an AGConnectUser representing the user logs in.
     *     You can use {@link SignInResult#getUser()} to obtain user information.
     */
    @Override
    public Task<SignInResult> signIn(Activity activity, int loginMode) {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        // A null api means the mode has no loaded component; the task fails with code 101 and no
        // UI is started.
        AuthApi api = LoginModeHelper.getAuthApi(loginMode);

        if (api == null) {
            source.setException(
                    new AGCAuthException("this login mode not supported", 101));
        } else {
            AuthLoginListener listener =
                    new AuthLoginListener() {
                        @Override
                        public void loginCancel() {
                            AGCAuthException exception =
                                    new AGCAuthException("login cancel by user", 100);
                            source.setException(exception);
                        }

                        @Override
                        public void loginFailure(Exception exception) {
                            source.setException(exception);
                        }

                        @Override
                        public void loginSuccess(AGConnectAuthCredential credential) {
                            // A provider login replaces any cached user, anonymous or not, by
                            // signing out first, so signIn(credential) below never fails with
                            // "already sign in a user".
                            if (getCurrentUser() != null) {
                                // signOut also calls logout on every auth component, including the
                                // one that just reported success, before the credential is
                                // exchanged.
                                signOut();
                            }
                            // No executor is passed here, unlike the other listeners in this
                            // class, so the outer task completes on the default callback thread of
                            // the task library.
                            signIn(credential)
                                    .addOnCompleteListener(
                                            new OnCompleteListener<SignInResult>() {
                                                @Override
                                                public void onComplete(Task<SignInResult> task) {
                                                    if (task.isSuccessful()) {
                                                        source.setResult(task.getResult());
                                                    } else {
                                                        source.setException(task.getException());
                                                    }
                                                }
                                            });
                        }
                    };

            api.login(activity, agConnectInstance, listener);
        }
        return source.getTask();
    }

    /**
     * Signs in anonymously. If an anonymous user is already signed in, that user is returned; if
     * another user is signed in, the task fails. Otherwise, a new anonymous account is created and
     * the user information is returned.
     *
     * @return Task of SingInResult which contains an AGConnectUser representing the user created or
     *     exist. You can use {@link SignInResult#getUser()} to get user information.
     */
    @Override
    public Task<SignInResult> signInAnonymously() {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        // An anonymous user already cached is returned without a server call; any other signed-in
        // user makes the task fail with code 5.
        if (getCurrentUser() != null) {
            if (getCurrentUser().isAnonymous()) {
                source.setResult(new SignInResultImpl(getCurrentUser()));
            } else {
                source.setException(
                        new AGCAuthException("already sign in a user", 5));
            }
        } else {
            signInAnonymouslyRemote(source);
        }
        return source.getTask();
    }

    /**
     * Signs out the current account, clears the token information and logs out of all
     * authentication components.
     */
    @Override
    public void signOut() {
        // The revoke request is fired but the cached user is cleared right away, so the local
        // state becomes SIGNED_OUT even offline.
        if (getCurrentUser() != null) {
            revokeRemoteToken();
            tokenStore.setCurrentUser(null, TokenSnapshot.State.SIGNED_OUT);
        }
        // Every auth component is logged out even when no user was cached, so third-party sessions
        // are also cleared.
        List<String> apiComponents = AGConnectApi.getInstance().getComponents(AuthApi.class);
        AuthApi api;
        for (String component : apiComponents) {
            api = AGConnectApi.getInstance().getObject(AuthApi.class, component);
            if (api != null) {
                api.logout();
            }
        }
    }

    /**
     * Creates a new user using a phone number and a password.
     *
     * @param phoneUser is a phone user object
     * @return Task of SingInResult which contains an {@link AGConnectUser} representing the user
     *     created.
     */
    @Override
    public Task<SignInResult> createUser(PhoneUser phoneUser) {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        if (phoneUser == null) {
            throw new IllegalArgumentException("phoneUser null");
        }
        // Same pattern as the email path: a nonzero code from verifyPhoneUser is returned as the
        // task error before any request.
        int code = phoneUser.verifyPhoneUser(false);
        if (code != 0) {
            String msg = AGCAuthException.getMsgByCode(code);
            source.setException(new AGCAuthException(msg, code));
            return source.getTask();
        }
        final String phone = phoneUser.getPhone();
        CreateUserRequest createUserRequest =
                new CreateUserRequest(
                        agConnectInstance,
                        null,
                        phone,
                        phoneUser.getPassword(),
                        phoneUser.getVerifyCode());

        requestClient
                .sendRequest(createUserRequest, SignInResponse.class)
                .addOnSuccessListener(
                        TaskExecutors.immediate(),
                        new OnSuccessListener<SignInResponse>() {
                            @Override
                            public void onSuccess(SignInResponse response) {
                                if (response.isSuccess()) {
                                    AGConnectDefaultUser user =
                                            new AGConnectDefaultUser.UserBuilder()
                                                    .setUserInfo(response.getUserInfo())
                                                    .setPhone(phone)
                                                    .setAccessToken(response.getAccessToken())
                                                    .setRefreshToken(response.getRefreshToken())
                                                    .setProviderId(11)
                                                    .setProviders(response.getProviders())
                                                    .build();
                                    tokenStore.setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);
                                    SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                                    source.setResult(result);
                                } else {
                                    AGCAuthException exception = new AGCAuthException(response);
                                    source.setException(exception);
                                }
                            }
                        })
                .addOnFailureListener(
                        TaskExecutors.immediate(),
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                source.setException(e);
                            }
                        });
        return source.getTask();
    }

    /**
     * Requests a verification code for a phone number.
     *
     * @param countryCode is a country code object
     * @param phoneNumber Phone number to which the verification code is sent
     * @param settings {@link VerifyCodeSettings}
     * @return task of the requesting.
     */
    @Override
    public Task<VerifyCodeResult> requestVerifyCode(
            String countryCode, String phoneNumber, VerifyCodeSettings settings) {
        return verifyCodeRequester.sendVerifyCode(countryCode, phoneNumber, settings);
    }

    /**
     * Sets a new password for a phone account using a verification code.
     *
     * @param countryCode country code of the phone number
     * @param phoneNumber is used as a userID
     * @param newPassword is a new password to set
     * @param verificationCode is a verified code which is replied by server
     * @return task of the resetting.
     */
    @Override
    public Task<Void> resetPassword(
            String countryCode, String phoneNumber, String newPassword, String verificationCode) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The phone number is formatted before the checks and is itself not checked for empty
        // here, unlike the email in the other overload.
        String account = LoginModeHelper.formatPhoneNumber(countryCode, phoneNumber);
        if (TextUtils.isEmpty(newPassword)) {
            source.setException(
                    new AGCAuthException("newPassword can not be null or empty", 203818068));
            return source.getTask();
        }
        if (TextUtils.isEmpty(verificationCode)) {
            // The phone path uses code 7 for a missing verification code, where the email path
            // uses 6.
            source.setException(new AGCAuthException("verify code can not be null or empty", 7));
            return source.getTask();
        }
        return resetPasswordWithCode(
                account, newPassword, verificationCode, 11);
    }

    /**
     * Signs in with the specific authentication credential of another app.
     *
     * @param credential third-party authentication credential.
     * @return task of SignInResult which contains an AGConnectUser representing the user logs in.
     *     You can use {@link SignInResult#getUser()} to get user information.
     */
    @Override
    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        // Null throws synchronously rather than failing the task.
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }

        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();

        // An anonymous user may be replaced by a credential sign-in; any other signed-in user
        // fails with code 5 and no request is sent.
        if (getCurrentUser() != null && !getCurrentUser().isAnonymous()) {
            source.setException(new AGCAuthException("already sign in a user", 5));
        } else {
            signInWithCredential(credential, source);
        }
        return source.getTask();
    }

    /**
     * phoneOrEmail is the provider id: 11 for phone, 12 for email, as the two public overloads
     * pass.
     */
    private Task<Void> resetPasswordWithCode(
            String account, String newPassword, String verifyCode, int phoneOrEmail) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ResetPasswordRequest request =
                new ResetPasswordRequest(account, verifyCode, newPassword, phoneOrEmail);

        requestClient
                .sendRequest(request, ResetPasswordResponse.class)
                .addOnSuccessListener(
                        TaskExecutors.immediate(),
                        new OnSuccessListener<ResetPasswordResponse>() {
                            @Override
                            public void onSuccess(ResetPasswordResponse response) {
                                if (response.isSuccess()) {
                                    // mark the password as set on the cached user
                                    if (getCurrentUser() != null && getCurrentUser().getPasswordSetted() == 0) {
                                        AGConnectDefaultUser currentUser =
                                                (AGConnectDefaultUser) getCurrentUser();
                                        currentUser.updatePasswordSetted(true);
                                        tokenStore.updateCurrentUser(currentUser);
                                    }
                                    source.setResult(null);
                                } else {
                                    AGCAuthException exception = new AGCAuthException(response);
                                    source.setException(exception);
                                }
                            }
                        })
                .addOnFailureListener(
                        TaskExecutors.immediate(),
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                source.setException(e);
                            }
                        });
        return source.getTask();
    }

    private void signInWithCredential(
            final AGConnectAuthCredential credential,
            final TaskCompletionSource<SignInResult> source) {
        SignInRequest request = new CredentialSignInRequest(agConnectInstance);

        // Token credentials are checked first since they carry the auto-create flag, sent as 1 or
        // 0; any type outside the two abstract bases throws synchronously from signIn.
        if (credential instanceof AbstractTokenCredential) {
            AbstractTokenCredential tokenCredential = (AbstractTokenCredential) credential;
            tokenCredential.fillRequest(request);
            request.setAutoCreateUser(tokenCredential.isAutoSignIn() ? 1 : 0);
        } else if (credential instanceof AbstractCredential) {
            ((AbstractCredential) credential).fillRequest(request);
        } else {
            throw new IllegalArgumentException("credential type error");
        }

        requestClient
                .sendRequest(request, CredentialSignInResponse.class)
                .addOnSuccessListener(
                        TaskExecutors.immediate(),
                        new OnSuccessListener<CredentialSignInResponse>() {
                            @Override
                            public void onSuccess(CredentialSignInResponse response) {
                                if (response.isSuccess()) {
                                    AGConnectDefaultUser user =
                                            AGConnectDefaultUser.fromSignInResponse(response, credential);
                                    tokenStore.setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);
                                    SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                                    source.setResult(result);
                                } else {
                                    AGCAuthException exception = new AGCAuthException(response);
                                    source.setException(exception);
                                }
                            }
                        })
                .addOnFailureListener(
                        TaskExecutors.immediate(),
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                source.setException(e);
                            }
                        });
    }

    private void signInAnonymouslyRemote(final TaskCompletionSource<SignInResult> source) {
        SignInRequest request = new AnonymousSignInRequest(agConnectInstance);
        // Provider 0 is the anonymous provider id, also set on the built user below, and the
        // device AAID is sent as the token.
        request.setProvider(0);
        request.setToken(AAID.INSTANCE.getId());

        requestClient
                .sendRequest(request, AnonymousSignInResponse.class)
                .addOnSuccessListener(
                        TaskExecutors.immediate(),
                        new OnSuccessListener<AnonymousSignInResponse>() {
                            @Override
                            public void onSuccess(AnonymousSignInResponse response) {
                                if (response.isSuccess()) {
                                    AGConnectDefaultUser user =
                                            new AGConnectDefaultUser.UserBuilder()
                                                    .setAnonymous(true)
                                                    .setUid(response.getUid())
                                                    .setAccessToken(response.getAccessToken())
                                                    .setRefreshToken(response.getRefreshToken())
                                                    .setProviderId(0)
                                                    .build();
                                    tokenStore.setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);
                                    SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                                    source.setResult(result);
                                } else {
                                    AGCAuthException exception = new AGCAuthException(response);
                                    source.setException(exception);
                                }
                            }
                        })
                .addOnFailureListener(
                        TaskExecutors.immediate(),
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                source.setException(e);
                            }
                        });
    }
}
