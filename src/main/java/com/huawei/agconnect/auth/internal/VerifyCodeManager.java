/*
 * Sends verification-code requests for an email address or a phone number and reports the outcome
 * either as a Task or through a callback. Each public method first builds a VerifyCodeRequest with
 * buildRequest and hands it to sendRequestForResult. That method forwards the request through the
 * AuthRequestClient and turns the raw response into a VerifyCodeResult or an exception. The
 * callback variants add sendRequestWithCallback on top, which relays that task's outcome on the UI
 * thread. The request is built before anything is sent, so bad settings surface as a thrown
 * exception rather than a failed task.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.client.AuthRequestClient;
import com.huawei.agconnect.auth.internal.client.request.VerifyCodeRequest;
import com.huawei.agconnect.auth.internal.client.response.VerifyCodeResponse;
import com.huawei.agconnect.auth.internal.util.LoginModeHelper;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

/**
 * The type Verification code manager.
 */
public class VerifyCodeManager {
    /**
     * Created once per manager from the AGConnectInstance; every request from this manager goes
     * through this one client.
     */
    private AuthRequestClient authService;

    /**
     * Instantiates a new Verification code manager.
     *
     * @param agConnectInstance the ag connect instance
     */
    public VerifyCodeManager(AGConnectInstance agConnectInstance) {
        authService = new AuthRequestClient(agConnectInstance);
    }

    /**
     * Wraps the client's task in a second task, so a response the server marks as unsuccessful
     * also fails the returned task, not only transport errors; callers get a VerifyCodeResult only
     * when isSuccess is true.
     */
    private Task<VerifyCodeResult> sendRequestForResult(VerifyCodeRequest req) {
        final TaskCompletionSource<VerifyCodeResult> taskSource = new TaskCompletionSource<>();
        // The response is parsed into VerifyCodeResponse by the client, and both listeners
        // complete the outer taskSource.
        authService.sendRequest(req, VerifyCodeResponse.class)
                .addOnSuccessListener(new OnSuccessListener<VerifyCodeResponse>() {
                    @Override
                    public void onSuccess(VerifyCodeResponse verifyCodeResponse) {
                        // A delivered response can still be a rejection, so this flag decides
                        // which way the outer task completes.
                        if (verifyCodeResponse.isSuccess()) {
                            taskSource.setResult(new VerifyCodeResult(
                                    verifyCodeResponse.getShortestInterval(), verifyCodeResponse.getValidityPeriod()));
                        } else {
                            // The exception is built from the response object itself.
                            AGCAuthException e = new AGCAuthException(verifyCodeResponse);
                            taskSource.setException(e);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures of the client's own task pass through to the caller unchanged.
                        taskSource.setException(e);
                    }
                });
        // Returned at once; it completes later, when one of the listeners above fires.
        return taskSource.getTask();
    }

    /**
     * From the public methods exactly one of email and phone is non-null, and the other is sent as
     * null.
     */
    private VerifyCodeRequest buildRequest(String email, String phone, VerifyCodeSettings verifyCodeSettings) {
        // Checked before anything is sent, so null settings throw IllegalArgumentException
        // straight to the caller instead of failing the returned task.
        if (verifyCodeSettings == null) {
            throw new IllegalArgumentException("invalid verifyCodeSettings.");
        }
        VerifyCodeRequest req = new VerifyCodeRequest();
        req.setEmail(email);
        req.setPhone(phone);
        req.setAction(verifyCodeSettings.getAction());
        req.setLang(verifyCodeSettings.getLang());
        // Zero means no interval was chosen, so the field is left at the request's default; an
        // interval of 0 sets nothing, while 30 is copied as 30.
        if (verifyCodeSettings.getSendInterval() != 0) {
            req.setSendInterval(verifyCodeSettings.getSendInterval());
        }
        return req;
    }

    private void sendRequestWithCallback(
            VerifyCodeRequest req, final VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        // In the public callback methods the request is built first, so null settings throw before
        // this check is ever reached.
        if (callBack == null) {
            throw new IllegalArgumentException("callback can not be null.");
        }

        sendRequestForResult(req)
                .addOnSuccessListener(TaskExecutors.uiThread(), new OnSuccessListener<VerifyCodeResult>() {
                    @Override
                    public void onSuccess(VerifyCodeResult verifyCodeResult) {
                        callBack.onVerifySuccess(verifyCodeResult.getShortestInterval(),
                                verifyCodeResult.getValidityPeriod());
                    }
                })
                .addOnFailureListener(TaskExecutors.uiThread(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        callBack.onVerifyFailure(e);
                    }
                });
    }

    /**
     * Send verify code task.
     *
     * @param email              the email
     * @param verifyCodeSettings the verify code settings
     * @return the task
     */
    public Task<VerifyCodeResult> sendVerifyCode(String email, VerifyCodeSettings verifyCodeSettings) {
        // Email path: the phone field stays null.
        return sendRequestForResult(buildRequest(email, null, verifyCodeSettings));
    }

    /**
     * Send verify code task.
     *
     * @param countryCode        the country code
     * @param phoneNumber        the phone number
     * @param verifyCodeSettings the verify code settings
     * @return the task
     */
    public Task<VerifyCodeResult> sendVerifyCode(
            String countryCode, String phoneNumber, VerifyCodeSettings verifyCodeSettings) {
        // Phone path: LoginModeHelper.buildPhone merges country code and number into one string,
        // and the email field stays null.
        return sendRequestForResult(buildRequest(null, LoginModeHelper.buildPhone(countryCode, phoneNumber),
                verifyCodeSettings));
    }

    /**
     * Send verify code with callback.
     *
     * @param email              the email
     * @param verifyCodeSettings the verify code settings
     * @param callBack           the call back
     */
    public void sendVerifyCodeWithCallback(
            String email, VerifyCodeSettings verifyCodeSettings, VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        // Same request as the email Task variant, but the result goes to the callback on the UI
        // thread.
        sendRequestWithCallback(buildRequest(email, null, verifyCodeSettings), callBack);
    }

    /**
     * Send verify code with callback.
     *
     * @param countryCode        the country code
     * @param phoneNumber        the phone number
     * @param verifyCodeSettings the verify code settings
     * @param callBack           the call back
     */
    public void sendVerifyCodeWithCallback(
            String countryCode, String phoneNumber,
            VerifyCodeSettings verifyCodeSettings, VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        // Same request as the phone Task variant, with the result delivered through the callback.
        sendRequestWithCallback(buildRequest(null, LoginModeHelper.buildPhone(countryCode, phoneNumber),
                verifyCodeSettings), callBack);
    }
}
