/*
 * Sends the two App Linking backend calls through one shared helper that uses BackendService with
 * a client token, and returns a task typed to each response class. Resolve requests also pass each
 * successful response, together with its request, to ResolveResultHandler.
 */
package com.huawei.agconnect.applinking.impl;

import com.huawei.agconnect.applinking.impl.handler.ResolveResultHandler;
import com.huawei.agconnect.applinking.impl.model.ResolveLinkRequest;
import com.huawei.agconnect.applinking.impl.model.ResolveLinkResponse;
import com.huawei.agconnect.applinking.impl.model.ShortLinkRequest;
import com.huawei.agconnect.applinking.impl.model.ShortLinkResponse;
import com.huawei.agconnect.common.api.BackendService;
import com.huawei.agconnect.common.api.BaseRequest;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

/**
 * 请求工具类
 */
public class AppLinkingRequests {

    public static Task<ShortLinkResponse> sendShortLinkRequest(ShortLinkRequest request) {
        return sendRequest(request, ShortLinkResponse.class);
    }

    /**
     * The handler is registered here, so every successful resolve response reaches it, whichever
     * caller sent the request.
     */
    public static Task<ResolveLinkResponse> sendResolveRequest(final ResolveLinkRequest request) {
        return sendRequest(request, ResolveLinkResponse.class)
                .addOnSuccessListener(new OnSuccessListener<ResolveLinkResponse>() {
                    @Override
                    public void onSuccess(ResolveLinkResponse result) {
                        ResolveResultHandler.handle(request, result);
                    }
                });
    }

    /**
     * The response class tells BackendService what type to build from the reply.
     */
    private static <Response> Task<Response> sendRequest(BaseRequest request, Class<Response> responseClass) {
        return BackendService.sendRequest(request,
                1,
                responseClass,
                new BackendService.Options.Builder().clientToken(true).build());
    }
}
