/*
 * Holds the data of a game sign-in and writes it into a provider request as provider 5, with its
 * token and a JSON extra-data string of player fields. The constructor stores every value, and
 * nothing changes them afterwards. fillRequest sets provider and token, then buildGameJson merges
 * the request's appId and cpId with the stored player data into the extra data.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.client.request.ExtendedProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.GameProviderRequest;
import com.huawei.agconnect.auth.internal.client.request.ProviderRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game credential
 */
public class GameCredential extends AbstractTokenCredential {
    /**
     * Sent as the request token; every other field reaches the request only through the JSON extra
     * data.
     */
    private String token;

    private String playerId;

    private String displayName;

    private String imageUrl;

    /**
     * Stored as an int and written to the JSON as a number, not a string.
     */
    private int playerLevel;

    private String timestamp;

    private String openId;

    private String unionId;

    private String accessToken;

    private String openIdSign;

    /**
     * Instantiates a new Game credential.
     *
     * @param token       the token
     * @param playerId    the player id
     * @param displayName the display name
     * @param imageUrl    the image url
     * @param playerLevel the player level
     * @param timestamp   the timestamp
     * @param autoSignIn autoSignIn
     */
    public GameCredential(String token, String playerId,
                           String displayName, String imageUrl, int playerLevel, String timestamp,
                           boolean autoSignIn, String openId, String unionId,
                           String accessToken, String openIdSign) {
        this.token = token;
        this.playerId = playerId;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.playerLevel = playerLevel;
        this.timestamp = timestamp;
        // The flag lives in AbstractTokenCredential and is read back through isAutoSignIn.
        this.autoSignIn = autoSignIn;
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.openIdSign = openIdSign;
    }

    /**
     * Reads appId and cpId from the request being filled, so it must get that same request. On a
     * JSONException it returns null, and the extra data is then set to null. A field whose value
     * is null is left out of the JSON, because org.json removes a key that is put with null.
     */
    private String buildGameJson(GameProviderRequest request) {
        String extrData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", request.getAppId());
            jsonObject.put("cpId", request.getCpId());
            jsonObject.put("ts", timestamp);
            jsonObject.put("playerId", playerId);
            jsonObject.put("playerLevel", playerLevel);
            jsonObject.put("displayName", displayName);
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("openId", openId);
            jsonObject.put("unionId", unionId);
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("openIdSign", openIdSign);
            extrData = jsonObject.toString();
        } catch (JSONException ignore) {
            // do nothing
        }
        return extrData;
    }

    @Override
    public int getProvider() {
        // Same number that both fillRequest methods write, so getProvider and the sent request
        // agree.
        return 5;

    }

    @Override
    public void fillRequest(ProviderRequest providerRequest) {
        providerRequest.setProvider(5);
        providerRequest.setToken(token);
        // A plain provider request gets only provider and token; extra data is added only for a
        // GameProviderRequest, since appId and cpId come from it.
        if (providerRequest instanceof  GameProviderRequest) {
            providerRequest.setExtraData(buildGameJson((GameProviderRequest) providerRequest));
        }
    }

    @Override
    public void fillRequest(ExtendedProviderRequest extendedProviderRequest) {
        extendedProviderRequest.setProvider(5);
        extendedProviderRequest.setToken(token);
        // Casts without a check, so this overload expects a GameProviderRequest; any other type
        // throws ClassCastException here.
        extendedProviderRequest.setExtraData(buildGameJson((GameProviderRequest) extendedProviderRequest));
    }
}
