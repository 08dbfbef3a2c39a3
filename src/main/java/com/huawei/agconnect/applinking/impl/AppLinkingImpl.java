/*
 * Implements App Linking for an Android app: it turns a JSON description of a link into either a
 * long link URI built locally or a short-link request sent to the backend, and it resolves
 * incoming links from an Activity into ResolvedLinkData. Resolution tries, in order, V1 link data
 * carried as an intent extra, a first-launch referrer, a click id in the intent data or the
 * clipboard, a target URL in an al_applink_data bundle, and finally the intent data itself.
 * Results are delivered through tasks that TaskCompletionSource callbacks complete. The clipboard
 * setting read from manifest metadata at construction is mirrored into the shared ReferrerManager.
 */
package com.huawei.agconnect.applinking.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.applinking.AGConnectAppLinking;
import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.agconnect.applinking.ReferrerProvider;
import com.huawei.agconnect.applinking.ResolvedLinkData;
import com.huawei.agconnect.applinking.ShortAppLinking;
import com.huawei.agconnect.applinking.impl.referrer.ClipboardReader;
import com.huawei.agconnect.applinking.impl.referrer.ReferrerManager;
import com.huawei.agconnect.applinking.impl.model.AndroidInfoData;
import com.huawei.agconnect.applinking.impl.model.AppStoreCampaignData;
import com.huawei.agconnect.applinking.impl.model.CampaignInfoData;
import com.huawei.agconnect.applinking.impl.model.IosInfoData;
import com.huawei.agconnect.applinking.impl.model.IpadInfoData;
import com.huawei.agconnect.applinking.impl.model.LinkInfoData;
import com.huawei.agconnect.applinking.impl.model.PreviewInfoData;
import com.huawei.agconnect.applinking.impl.model.ResolveLinkRequest;
import com.huawei.agconnect.applinking.impl.model.ResolveLinkResponse;
import com.huawei.agconnect.applinking.impl.model.ShortLinkRequest;
import com.huawei.agconnect.applinking.impl.model.ShortLinkResponse;
import com.huawei.agconnect.applinking.impl.model.SocialCardData;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;
import com.huawei.hmf.tasks.Tasks;

import java.util.HashMap;

import org.json.JSONObject;

@Singleton
public class AppLinkingImpl extends AGConnectAppLinking {

    /**
     * Gates the clipboard lookup in resolveIntent; it starts false and only
     * initClipboardPermission changes it, so clipboard reads stay off unless the manifest metadata
     * says Available.
     */
    private boolean clipboardAllowed = false;

    /**
     * The clipboard setting is read from the app's manifest metadata once, when the instance is
     * created.
     */
    public AppLinkingImpl(Context context, final AGConnectInstance instance) {
        initClipboardPermission(context);
    }

    /**
     * Converts the caller's link JSON into a ShortLinkRequest. Suffix length and expiry are always
     * set. A long_app_linking value short-circuits the rest; otherwise the nested parameters
     * object is spread over the platform builders below, each of which returns null when its
     * trigger keys are absent.
     */
    private ShortLinkRequest buildRequest(final JSONObject jsonObject) {
        ShortLinkRequest request = new ShortLinkRequest();
        // The cast requires suffix to be a String or absent; any other JSON type throws
        // ClassCastException.
        request.setSuffixLength((String) jsonObject.opt("suffix"));


        // default is two years in minutes; the request takes seconds
        long expireTime = jsonObject.optLong("expire_time", (long) 1440 * 365 * 2);
        // Values at or below 5, including zero and negatives, are raised to 5 minutes, so
        // expire_time 3 becomes 5 and then 300 seconds.
        if (expireTime <= 5) {
            expireTime = 5;
        }
        // With the default of 1,051,200 minutes this gives 63,072,000 seconds.
        expireTime = expireTime * 60;
        request.setExpireTime(expireTime);
        // A long link is sent as is, and uri_prefix and parameters are then ignored.
        if (jsonObject.opt("long_app_linking") != null) {
            request.setLongUrl((String) jsonObject.opt("long_app_linking"));
            return request;
        }

        // Without parameters the request carries only suffix and expiry, and the missing setup is
        // logged.
        if (jsonObject.optJSONObject("parameters") == null) {
            Logger.e("AppLinkingSDK", "call setUriPrefix() or setLongLink() first.");
            return request;
        }

        final JSONObject parameters = jsonObject.optJSONObject("parameters");
        if (parameters == null) {
            return request;
        }

        // uri_prefix comes from the top-level object, while every other field comes from
        // parameters.
        LinkInfoData linkInfoData = new LinkInfoData();
        linkInfoData.setUriPrefix((String) jsonObject.opt("uri_prefix"));
        linkInfoData.setDeepLink((String) parameters.opt("deeplink"));
        linkInfoData.setAndroidInfoData(buildAndroidInfo(parameters));
        linkInfoData.setIosInfoData(buildIosInfo(parameters));
        linkInfoData.setSocialCardData(buildSocialCard(parameters));
        linkInfoData.setCampaignInfoData(buildCampaignInfo(parameters));
        linkInfoData.setCustomPreviewInfoData(buildPreviewInfo(parameters));
        // These casts need the values stored as Integer; a number given as a string or a Long
        // throws ClassCastException.
        linkInfoData.setPreviewType((Integer) parameters.opt("preview_type"));
        linkInfoData.setLandingPageType((Integer) parameters.opt("isLandingPage"));
        request.setLinkInfoData(linkInfoData);

        return request;
    }

    /**
     * Android data is built only when android_deeplink or android_package_name is present;
     * android_open_type or android_fallback_url alone yields null and is dropped from the request.
     */
    private AndroidInfoData buildAndroidInfo(JSONObject jsonObject) {
        if (jsonObject.opt("android_deeplink") == null && jsonObject.opt("android_package_name") == null) {
            return null;
        }
        AndroidInfoData androidInfoData = new AndroidInfoData();
        androidInfoData.setDeepLink((String) jsonObject.opt("android_deeplink"));
        androidInfoData.setPackageName((String) jsonObject.opt("android_package_name"));
        androidInfoData.setOpenType((Integer) jsonObject.opt("android_open_type"));
        androidInfoData.setFallbackUrl((String) jsonObject.opt("android_fallback_url"));
        return androidInfoData;
    }

    /**
     * Returns null unless at least one of title, description or image is present; any absent one
     * stays null in the card.
     */
    private SocialCardData buildSocialCard(JSONObject jsonObject) {
        if (jsonObject.opt("social_title") == null && jsonObject.opt("social_desc") == null
                && jsonObject.opt("social_image") == null) {
            return null;
        }
        SocialCardData socialCardData = new SocialCardData();
        socialCardData.setTitle((String) jsonObject.opt("social_title"));
        socialCardData.setDescription((String) jsonObject.opt("social_desc"));
        socialCardData.setImageUrl((String) jsonObject.opt("social_image"));
        return socialCardData;
    }

    /**
     * Null unless a campaign name, medium or channel is given.
     */
    private CampaignInfoData buildCampaignInfo(JSONObject jsonObject) {
        if (jsonObject.opt("campaign_name") == null && jsonObject.opt("campaign_medium") == null
                && jsonObject.opt("campaign_channel") == null) {
            return null;
        }
        CampaignInfoData campaignInfoData = new CampaignInfoData();
        campaignInfoData.setName((String) jsonObject.opt("campaign_name"));
        campaignInfoData.setMedium((String) jsonObject.opt("campaign_medium"));
        campaignInfoData.setChannel((String) jsonObject.opt("campaign_channel"));
        return campaignInfoData;
    }

    /**
     * ipad_bundle_id alone is enough to create the iOS block, so iPad data can be sent without an
     * iOS link or bundle id; ios_fallback_url alone is not enough and is dropped.
     */
    private IosInfoData buildIosInfo(JSONObject jsonObject) {
        if (jsonObject.opt("ios_link") == null && jsonObject.opt("ios_bundle_id") == null
                && jsonObject.opt("ipad_bundle_id") == null) {
            return null;
        }
        IosInfoData iosInfoData = new IosInfoData();
        iosInfoData.setDeepLink((String) jsonObject.opt("ios_link"));
        iosInfoData.setBundleId((String) jsonObject.opt("ios_bundle_id"));
        iosInfoData.setFallbackUrl((String) jsonObject.opt("ios_fallback_url"));
        iosInfoData.setiPadInfoData(buildIpadInfo(jsonObject));
        iosInfoData.setAppStoreCampaignData(buildAppStoreCampaign(jsonObject));
        return iosInfoData;
    }

    /**
     * Only ipad_bundle_id triggers this; ipad_fallback_url without it is dropped.
     */
    private IpadInfoData buildIpadInfo(JSONObject json) {
        if (json.opt("ipad_bundle_id") != null) {
            IpadInfoData ipadInfoData = new IpadInfoData();
            ipadInfoData.setBundleId((String) json.opt("ipad_bundle_id"));
            ipadInfoData.setFallbackUrl((String) json.opt("ipad_fallback_url"));
            return ipadInfoData;
        }
        return null;
    }

    /**
     * Any one of mt, ct, pt or at creates the object, and the others stay null.
     */
    private AppStoreCampaignData buildAppStoreCampaign(JSONObject jsonObject) {
        if (jsonObject.opt("mt") == null && jsonObject.opt("ct") == null && jsonObject.opt("pt") == null
                && jsonObject.opt("at") == null) {
            return null;
        }
        AppStoreCampaignData campaignData = new AppStoreCampaignData();
        campaignData.setMediaType((String) jsonObject.opt("mt"));
        campaignData.setCampaignToken((String) jsonObject.opt("ct"));
        campaignData.setProviderToken((String) jsonObject.opt("pt"));
        campaignData.setAffiliateToken((String) jsonObject.opt("at"));
        return campaignData;
    }

    /**
     * Null unless an Android or iOS preview URL is given.
     */
    private PreviewInfoData buildPreviewInfo(JSONObject jsonObject) {
        if (jsonObject.opt("android_preview_url") == null && jsonObject.opt("ios_preview_url") == null) {
            return null;
        }
        PreviewInfoData previewInfoData = new PreviewInfoData();
        previewInfoData.setAndroidPreviewUrl((String) jsonObject.opt("android_preview_url"));
        previewInfoData.setIosPreviewUrl((String) jsonObject.opt("ios_preview_url"));
        return previewInfoData;
    }

    /**
     * Builds a long link locally, with no network call. A non-empty long_app_linking is parsed and
     * returned as is. Otherwise the scheme, authority and path of uri_prefix are copied (its own
     * query and fragment are not), and each known parameter that is present is appended as an
     * encoded query pair.
     */
    public Uri buildLinkUri(JSONObject linkParams) {
        String longLink = linkParams.optString("long_app_linking");
        if (longLink.length() > 0) {
            return Uri.parse(longLink);
        }

        Uri.Builder builder = new Uri.Builder();
        Uri uriPrefix = Uri.parse(linkParams.optString("uri_prefix"));
        builder.scheme(uriPrefix.getScheme());
        builder.authority(uriPrefix.getAuthority());
        builder.path(uriPrefix.getPath());

        JSONObject parameters = linkParams.optJSONObject("parameters");
        if (parameters != null) {
            appendParam(builder, parameters, "deeplink");
            appendParam(builder, parameters, "android_deeplink");
            appendParam(builder, parameters, "android_fallback_url");
            appendParam(builder, parameters, "android_open_type");
            appendParam(builder, parameters, "android_package_name");
            appendParam(builder, parameters, "campaign_channel");
            appendParam(builder, parameters, "campaign_medium");
            appendParam(builder, parameters, "campaign_name");
            appendParam(builder, parameters, "ios_link");
            appendParam(builder, parameters, "ios_bundle_id");
            appendParam(builder, parameters, "ios_fallback_url");
            appendParam(builder, parameters, "ipad_bundle_id");
            appendParam(builder, parameters, "ipad_fallback_url");
            appendParam(builder, parameters, "at");
            appendParam(builder, parameters, "pt");
            appendParam(builder, parameters, "ct");
            appendParam(builder, parameters, "mt");
            appendParam(builder, parameters, "preview_type");
            appendParam(builder, parameters, "social_desc");
            appendParam(builder, parameters, "social_image");
            appendParam(builder, parameters, "social_title");
            appendParam(builder, parameters, "android_preview_url");
            appendParam(builder, parameters, "ios_preview_url");
            appendParam(builder, parameters, "isLandingPage");
            appendParam(builder, parameters, "region_id");
        }

        return builder.build();
    }

    /**
     * Sends the request built by buildRequest and bridges the backend task into a new one. A
     * response flagged successful becomes a ShortLinkResult with the short and test links. A
     * response with an error becomes an AppLinkingException carrying its message and code. A
     * transport failure is passed through unchanged.
     */
    public Task<ShortAppLinking> createShortLink(JSONObject linkParams) {
        final TaskCompletionSource<ShortAppLinking> source = new TaskCompletionSource<>();
        AppLinkingRequests.sendShortLinkRequest(buildRequest(linkParams))
                .addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<ShortLinkResponse>() {
                    @Override
                    public void onSuccess(ShortLinkResponse result) {
                        if (result.isSuccess()) {
                            ShortLinkResult s = new ShortLinkResult(result.getShortLink(), result.getTestLink());
                            source.setResult(s);
                        } else {
                            source.setException(new AppLinkingException(result.getRetMsg(), result.getRetCode()));
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        return source.getTask();
    }

    @Override
    public Task<ResolvedLinkData> getAppLinking(Activity activity) {
        return getAppLinking(activity, activity.getIntent());
    }

    @Override
    public void setCustomReferrer(ReferrerProvider provider) {
        ReferrerManager.getInstance().setProvider(provider);
    }

    /**
     * Used on first launch when the activity was opened without a data URI. The referrer string
     * read by ReferrerManager is sent as a click id with firstOpen true. A failed read fails the
     * returned task with the same exception.
     */
    private Task<ResolvedLinkData> resolveFromClipboard(final Activity activity) {
        final TaskCompletionSource<ResolvedLinkData> completion = new TaskCompletionSource<>();
        ReferrerManager.getInstance().readReferrer(activity).addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    resolveClickId(task.getResult(), true, completion);
                } else {
                    completion.setException(task.getException());
                }
            }
        });
        return completion.getTask();
    }

    /**
     * Resolves a full short or long link URL on the backend. A successful response yields
     * AppLinking data from the response's link info. For the one return code checked below, logged
     * as prefix not found, the URL itself is returned as the deep link, stamped with the current
     * time. Any other error code becomes an AppLinkingException, and a transport failure is passed
     * through.
     */
    private void resolveUrl(String url, boolean firstOpen, final TaskCompletionSource<ResolvedLinkData> completion) {
        ResolveLinkRequest request = new ResolveLinkRequest(firstOpen);
        request.setShortOrLongUrl(url);
        AppLinkingRequests.sendResolveRequest(request).addOnCompleteListener(new OnCompleteListener<ResolveLinkResponse>() {
            @Override
            public void onComplete(Task<ResolveLinkResponse> task) {
                if (task.isSuccessful()) {
                    ResolveLinkResponse response = task.getResult();
                    if (response.isSuccess()) {
                        ResolvedLinkDataImpl s = ResolvedLinkDataImpl.builder()
                                .setLinkType(ResolvedLinkData.LinkType.AppLinking)
                                .setDeepLink(response.getLinkInfoData().getFinalDeepLink())
                                .setSocialCard(response.getLinkInfoData().getSocialCardData())
                                .setCampaignInfo(response.getLinkInfoData().getCampaignInfoData())
                                .setClickTimestamp(response.getClickTime())
                                .build();
                        completion.setResult(s);

                    } else {
                        if (task.getResult().getRetCode() == 204865576) {
                            Logger.i("AppLinkingSDK", "open request is prefix not found, return link url");
                            ResolvedLinkDataImpl s = ResolvedLinkDataImpl.builder()
                                    .setLinkType(ResolvedLinkData.LinkType.AppLinking)
                                    .setDeepLink(url)
                                    .setClickTimestamp(System.currentTimeMillis())
                                    .build();
                            completion.setResult(s);
                        } else {
                            completion.setException(new AppLinkingException(task.getResult().getRetMsg(), task.getResult().getRetCode()));
                        }

                    }
                } else {
                    completion.setException(task.getException());
                }
            }
        });
    }

    @Override
    public Task<ResolvedLinkData> getAppLinking(final Activity activity, Intent intent) {
        final Intent realIntent;
        // A null intent falls back to the activity's intent.
        if (intent == null) {
            realIntent = activity.getIntent();
        } else {
            realIntent = intent;
        }
        String linkDataString = null;
        // Any exception while reading the extra is logged and treated as no V1 data.
        try {
            linkDataString = realIntent.getStringExtra("com.huawei.agc.links.AGC_LINK_DATA");
        } catch (Exception e) {
            Logger.e("AppLinkingSDK", "intent get extra fail", e);
        }

        if (!TextUtils.isEmpty(linkDataString)) {
            return resolveV1Extra(realIntent);
        }

        boolean firstOpen = FirstLaunchTracker.getInstance().isFirstLaunch();
        if (firstOpen) {
            FirstLaunchTracker.getInstance().markLaunched();
            // The check reads the activity's own intent, not realIntent, so a Uri or Intent passed
            // to the overloads does not keep the first launch off the referrer path.
            if (activity.getIntent().getDataString() == null) {
                return resolveFromClipboard(activity);
            }
        }

        return resolveIntent(activity, realIntent, firstOpen);
    }

    /**
     * With no intent data, reads the clipboard. With data, tries in order: a check that the data
     * URI opens some activity, an agc_click_id query parameter, a target_url in an al_applink_data
     * bundle, a remote resolve for https links, and finally the raw data as a local deep link.
     */
    private Task<ResolvedLinkData> resolveIntent(final Activity activity, Intent realIntent, final boolean firstOpen) {
        final TaskCompletionSource<ResolvedLinkData> completion = new TaskCompletionSource<>();
        final ClipboardReader reader = new ClipboardReader();
        final String dataString = realIntent.getDataString();
        if (dataString == null) {
            // The clipboard is read only when the manifest metadata enabled it; otherwise the task
            // fails with code 1.
            if (this.clipboardAllowed) {
                reader.read(activity)
                        .addOnSuccessListener(new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String referrer) {
                                // The clipboard text is parsed as a referrer query string and only
                                // agc_click_id is used; for example, agc_click_id=abc&x=y gives
                                // abc.
                                HashMap<String, String> params = ReferrerUtils.parseReferrer(referrer);
                                String cid = params.get("agc_click_id");
                                if (cid != null) {
                                    resolveClickId(cid, firstOpen, completion);
                                    Logger.d("AppLinkingSDK", "read referrer from clipboard : " + cid);
                                    // The clipboard is cleared only after a click id was found and
                                    // its resolve request started, so unrelated clipboard text is
                                    // left alone.
                                    reader.clear(activity);
                                } else {
                                    completion.setException(new AppLinkingException("not find refer from clipboard", 107));
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                completion.setException(e);
                            }
                        });
            } else {
                completion.setException(new AppLinkingException("no intent data", 1));
            }
            return completion.getTask();
        }

        PackageManager pm = activity.getPackageManager();
        // Resolves a VIEW intent for the data URI against the package manager; if no activity
        // handles it, the link is rejected with code 106 before any network call.
        Intent ipdCheck = new Intent(Intent.ACTION_VIEW, Uri.parse(dataString));
        if (ipdCheck.resolveActivity(pm) == null) {
            completion.setException(new AppLinkingException("not from intent filter", 106));
            return completion.getTask();
        }

        // A click id in the data URI is resolved directly and takes precedence over
        // al_applink_data and the URL itself.
        String cid = ReferrerUtils.queryParam(dataString, "agc_click_id");
        if (cid != null) {
            resolveClickId(cid, firstOpen, completion);
            return completion.getTask();
        }

        // When an al_applink_data bundle is present, the link in its target_url is resolved
        // instead of the data string.
        BaseBundle alBundle = realIntent.getBundleExtra("al_applink_data");
        if (alBundle != null) {
            String targetUrl = alBundle.getString("target_url");
            if (targetUrl != null) {
                Logger.d("AppLinkingSDK", "link form facebook");
                resolveUrl(targetUrl, firstOpen, completion);
                return completion.getTask();
            }
        }

        if ("https".equals(Uri.parse(dataString).getScheme())) {
            resolveUrl(dataString, firstOpen, completion);
        } else {
            ResolvedLinkData linkData = ResolvedLinkDataImpl.builder()
                    .setLinkType(ResolvedLinkData.LinkType.AppLinking)
                    .setDeepLink(dataString)
                    .setClickTimestamp(System.currentTimeMillis())
                    .build();
            completion.setResult(linkData);
        }
        return completion.getTask();
    }

    @Override
    public Task<ResolvedLinkData> getAppLinking(Activity activity, Uri uri) {
        Intent intent = new Intent();
        intent.setData(uri);
        return getAppLinking(activity, intent);
    }

    /**
     * Reads V1 link data from the intent extra as JSON with deepLink and clickTimestamp, where a
     * missing clickTimestamp defaults to 0. The result is null if the extra is gone, and malformed
     * JSON makes the JSONObject constructor throw inside the callable.
     */
    private Task<ResolvedLinkData> resolveV1Extra(final Intent intent) {
        Logger.d("AppLinkingSDK", "From V1 extra data");
        return Tasks.call(() -> {
            String linkDataString = intent.getStringExtra("com.huawei.agc.links.AGC_LINK_DATA");
            if (linkDataString != null) {
                JSONObject jsonObject = new JSONObject(linkDataString);
                String deeplink = jsonObject.optString("deepLink");
                long clickTime = jsonObject.optLong("clickTimestamp", (long) 0);
                return ResolvedLinkDataImpl.builder()
                        .setLinkType(ResolvedLinkData.LinkType.AppLinking)
                        .setDeepLink(deeplink)
                        .setClickTimestamp(clickTime)
                        .build();
            }
            return null;
        });
    }

    /**
     * Only the exact metadata strings Available and Unavailable change anything. Each sets this
     * instance's flag and ReferrerManager's flag together, so the two clipboard paths agree. A
     * missing or different value, or an unknown package, leaves ReferrerManager untouched and this
     * flag false.
     */
    private void initClipboardPermission(Context context) {
        String value = null;
        try {
            // metaData is null when the app declares none, and the value then stays null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            if (metaData != null) {
                value = metaData.getString("com.huawei.agconnect.applinking.READ_CLIPBOARD_PERMISSION");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("AppLinkingSDK", "not found", e);
        }
        if ("Unavailable".equals(value)) {
            ReferrerManager.getInstance().clipboardAllowed = false;
            clipboardAllowed = false;
        } else if ("Available".equals(value)) {
            ReferrerManager.getInstance().clipboardAllowed = true;
            clipboardAllowed = true;
        }
    }

    /**
     * Appends key=value only when the key is present. Values are turned into strings, so an
     * Integer 1 becomes "1", and an explicit JSON null is non-null here and is written as the text
     * null.
     */
    private void appendParam(Uri.Builder builder, JSONObject jsonObject, String key) {
        Object value = jsonObject.opt(key);
        if (value != null) {
            builder.appendQueryParameter(key, value.toString());
        }
    }

    /**
     * Resolves a click id on the backend and attaches the install source from ReferrerManager on
     * first open. A success whose link type is UnifiedLinking and that has unified info yields
     * campaign data only, with no deep link or social card. Any other success yields AppLinking
     * data from the link info. Both carry the install source. Error codes become
     * AppLinkingException, and transport failures pass through.
     */
    private void resolveClickId(String clickId, boolean firstOpen, final TaskCompletionSource<ResolvedLinkData> completion) {
        ResolveLinkRequest request = new ResolveLinkRequest(firstOpen);
        request.setClickId(clickId);
        if (firstOpen) {
            request.setFirstOpenSource(ReferrerManager.getInstance().getInstallSource());
        }
        AppLinkingRequests.sendResolveRequest(request).addOnCompleteListener(new OnCompleteListener<ResolveLinkResponse>() {
            @Override
            public void onComplete(Task<ResolveLinkResponse> task) {
                if (task.isSuccessful()) {
                    ResolveLinkResponse result = task.getResult();
                    if (result.isSuccess()) {
                        ResolvedLinkDataImpl s;
                        // A null or different link type stays on the AppLinking branch, and so
                        // does a UnifiedLinking response that lacks unified info.
                        if (result.getLinkType() != null && result.getLinkType().equals("UnifiedLinking") && result.getUnifiedLinkInfo() != null) {
                            s = ResolvedLinkDataImpl.builder()
                                    .setLinkType(ResolvedLinkData.LinkType.UnifiedLinking)
                                    .setCampaignInfo(result.getUnifiedLinkInfo().getCampaignInfoData())
                                    .setClickTimestamp(result.getClickTime())
                                    .setInstallSource(ReferrerManager.getInstance().getInstallSource())
                                    .build();
                        } else {
                            s = ResolvedLinkDataImpl.builder()
                                    .setLinkType(ResolvedLinkData.LinkType.AppLinking)
                                    .setDeepLink(result.getLinkInfoData().getFinalDeepLink())
                                    .setSocialCard(result.getLinkInfoData().getSocialCardData())
                                    .setCampaignInfo(result.getLinkInfoData().getCampaignInfoData())
                                    .setClickTimestamp(result.getClickTime())
                                    .setInstallSource(ReferrerManager.getInstance().getInstallSource())
                                    .build();
                        }
                        completion.setResult(s);
                    } else {
                        completion.setException(new AppLinkingException(result.getRetMsg(), result.getRetCode()));
                    }
                } else {
                    completion.setException(task.getException());
                }
            }
        });
    }
}
